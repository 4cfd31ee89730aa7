/*
 * Command-line entry that gathers cell-barcode counts. train configures a JACUSA tool with a
 * single call method, then runs WorkerDispatcher1 with this model. print first pulls the barcode
 * map from the shared Cigartag instance and then writes it. The value after -r becomes the path
 * returned by getOutput.
 */
package qw;

import jacusa.VersionInfo;
import jacusa.method.call.CallMethod;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import lib.cli.CLI;
import lib.data.global.Cigartag;
import lib.util.AbstractMethod;
import lib.util.AbstractTool;

import qw.jacusa.WorkerDispatcher1;

public class CB implements IModel {
    private Barcode bar = new Barcode();
    private String outfile;

    public CB() {
    }

    public void train(String[] args) {
        AbstractTool tool =
                new AbstractTool("java -cp single.jar:JACUSA_2.jar qw.CB",
                        new VersionInfo("nanopore", "", new String[0]) , new String[]{}, Arrays
                        .asList(new AbstractMethod.AbstractFactory[]{
                                new CallMethod.Factory(1)
                        })) {
                    protected String getEpilog() {
                        return null;
                    }

                };
        CLI cli = tool.getCLI();

        // Must run before processArgs, because parseCmd may swap the arguments for a help request.
        args = parseCmd(args);

        cli.processArgs(args);
        CallMethod cm = (CallMethod) cli.getMethodFactory();

        try {
            new WorkerDispatcher1(cm, this).run();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String[] parseCmd(String[] args) {
        // Without -r the given arguments are dropped and call-1 -h is substituted, so the tool
        // prints help. If -r is the last token, outfile stays null.
        int i = Arrays.asList(args).indexOf("-r");
        if (i >= 0) {
            outfile = i + 1 < args.length ? args[i + 1] : null;
            return args;
        }
        return new String[]{"call-1", "-h"};
    }

    public static void main(String[] args) {
        new CB().train(args);
    }

    public void link(Cigartag ctag) {
        bar.trans(ctag.getCB());
    }

    @Override
    public void print(PrintWriter pw) {
        // Barcode.trans accepts only the first map, so repeated prints keep the map linked on the
        // first call.
        link(Cigartag.getInstance());
        bar.print(pw);
    }

    @Override
    public String getOutput() {
        return outfile;
    }
}
