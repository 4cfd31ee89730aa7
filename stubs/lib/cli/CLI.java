// Stand-in for JACUSA2, which no registry serves: written from this project's callers.
package lib.cli;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

import jacusa.VersionInfo;
import lib.util.AbstractMethod;

/**
 * Parses "METHOD [-h] -r RESULT-FILE INPUT[,INPUT...]", one INPUT group per condition.
 */
public class CLI {

  private final String name;
  private final VersionInfo versionInfo;
  private final List<AbstractMethod.AbstractFactory> factories;
  private final String epilog;
  private final Options options = new Options();
  private AbstractMethod method;

  public CLI(final String name, final VersionInfo versionInfo,
      final List<AbstractMethod.AbstractFactory> factories, final String epilog) {
    this.name = name;
    this.versionInfo = versionInfo;
    this.factories = factories;
    this.epilog = epilog;
    options.addOption("h", "help", false, "print this help");
    options.addOption(Option.builder("r").longOpt("result-file").hasArg().argName("RESULT-FILE")
        .desc("file the results are written to").build());
  }

  /**
   * Prints the usage and exits: 0 on -h, 1 with the reason on a wrong or missing argument.
   */
  public void processArgs(final String[] args) {
    AbstractMethod.AbstractFactory factory = null;
    for (final AbstractMethod.AbstractFactory f : factories) {
      if (args.length > 0 && f.getName().equals(args[0])) {
        factory = f;
      }
    }
    if (factory == null) {
      exit(factories.get(0), "unknown method: " + (args.length > 0 ? args[0] : "none given"));
    }
    try {
      final CommandLine cmd = new DefaultParser().parse(options, Arrays.copyOfRange(args, 1, args.length));
      if (cmd.hasOption('h')) {
        printUsage(factory);
        System.exit(0);
      }
      if (!cmd.hasOption('r')) {
        exit(factory, "missing option: -r RESULT-FILE");
      }
      final List<String> groups = cmd.getArgList();
      if (groups.size() != factory.getConditions()) {
        exit(factory, "expected " + factory.getConditions() + " INPUT group(s), got " + groups.size());
      }
      final String[][] inputs = new String[groups.size()][];
      for (int i = 0; i < inputs.length; i++) {
        inputs[i] = groups.get(i).split(",");
        for (final String input : inputs[i]) {
          if (!new File(input).isFile()) {
            exit(factory, "no such file: " + input);
          }
        }
      }
      method = factory.createMethod(inputs);
    } catch (ParseException e) {
      exit(factory, e.getMessage());
    }
  }

  public AbstractMethod getMethodFactory() {
    return method;
  }

  private void exit(final AbstractMethod.AbstractFactory factory, final String why) {
    System.err.println(why);
    printUsage(factory);
    System.exit(1);
  }

  private void printUsage(final AbstractMethod.AbstractFactory factory) {
    final StringBuilder syntax = new StringBuilder(name + " " + factory.getName() + " [-h] -r RESULT-FILE");
    for (int i = 0; i < factory.getConditions(); i++) {
      syntax.append(" INPUT[,INPUT...]");
    }
    new HelpFormatter().printHelp(syntax.toString(), versionInfo.toString(), options, epilog);
  }
}
