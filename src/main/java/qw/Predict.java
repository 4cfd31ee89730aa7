/*
 * Assigns reads to barcodes. It loads an error model, reads an alignment log and scores each
 * query-to-read alignment as a summed log-probability. It then writes one read-and-barcode line
 * for each read whose best candidate is decisive. The log Bayes factor bk is applied twice: an
 * alignment is kept only if it beats a fixed background score by more than bk, and a read is
 * written only if its best alignment beats the second by more than bk. parseCmd runs readModel,
 * then readLogFile, then writeOutput.
 */
package qw;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

import qw.utils.IllegalBaseException;
import qw.utils.Ut;

public class Predict {

    private Model2 model;
    /**
     * Log of the Bayes-factor threshold; it defaults to log 100 and is replaced by the value of
     * -b.
     */
    private double bk;
    /**
     * Keyed by read id; each entry holds every barcode that passed the background test.
     */
    private Map<String, AllAlignment> aligned = new HashMap<>();

    public Predict() {
        this.bk = Ut.log(100);
    }

    private double parseBayesfactor(String b) {
        double d = 0;
        boolean success = false;
        // A negative value is only reported here; the d < 1 check below rejects it and exits with
        // status 0.
        if (b.indexOf('-') >= 0)
            System.err.println("Bayes factor cannot be negative");
        try {
            d = Double.parseDouble(b);
            success = true;
        } catch (NumberFormatException e) {
            System.err.println("Bayes factor should be a number");
        }
        if (d < 1) {
            System.err.println("Bayes factor should be greater than 1");
            success = false;
        }
        if (!success) System.exit(0);
        return Ut.log(d);
    }

    private void parseCmd(String[] args) {
        Options options = new Options();
        options.addOption("h", "help", false, "Help");
        options.addOption(Option.builder("m").longOpt("model").hasArg().required()
                .desc("Error probability model").build());
        options.addOption(Option.builder("i").longOpt("input").hasArg().required()
                .desc("Barcode alignment").build());
        options.addOption(Option.builder("o").longOpt("output").hasArg().required()
                .desc("Barcode assignment").build());
        options.addOption(Option.builder("b").longOpt("bayesfactor").hasArg()
                .desc("Bayes factor threshold\ndefault: 100").build());

        CommandLineParser parser = new DefaultParser();
        // -m, -i and -o are required, so a lone -h fails parsing and reaches the help path through
        // ParseException.
        boolean h = false;
        try {
            CommandLine cmd = parser.parse(options, args);
            h = cmd.hasOption("h") || cmd.hasOption("help");
            if (cmd.hasOption('b'))
                bk = parseBayesfactor(cmd.getOptionValue('b'));

            model = Model2.readModel(cmd.getOptionValue('m'));
            if (readLogFile(cmd.getOptionValue('i')))
                writeOutput(cmd.getOptionValue('o'));

        } catch (ParseException e) {
            h = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // When -h was given, help is printed and the program exits even after a successful
            // run.
            if (h) {
                HelpFormatter fmt = new HelpFormatter();
                fmt.printHelp("Help", options);
                System.exit(0);
            }
        }
    }

    public static void main(String[] args) {
        new Predict().parseCmd(args);
    }

    private void addAligned(String id, String bar, double d) {
        // An alignment is kept only if d exceeds 16 times log 0.25 (16 positions at probability
        // 0.25 each) by more than bk.
        if (d - Ut.log(0.25) * 16 <= bk)
            return;
        if (aligned.containsKey(id))
            aligned.get(id).add(bar, d);
        else
            aligned.put(id, new AllAlignment(id, bar, d));
    }

    /**
     * Same filter and insertion as the instance method, but on a map and threshold supplied by the
     * caller.
     */
    public static void addAligned(Map<String, AllAlignment> aligned, String id,
                                  String bar, double d, double bk) {
        if (d - Ut.log(0.25) * 16 <= bk)
            return;
        if (aligned.containsKey(id))
            aligned.get(id).add(bar, d);
        else
            aligned.put(id, new AllAlignment(id, bar, d));
    }

    public void writeOutput(String path) throws Exception {
        PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(path)));
        for (AllAlignment al : aligned.values()) {
            // Reads whose top two candidates lie within bk of each other yield null and are left
            // out of the output.
            Alignment a = al.getBest(bk);
            if (a != null) a.print(pw);
        }
        pw.close();
    }

    public boolean readLogFile(String path) {
        try (BufferedReader br = new BufferedReader(new FileReader(new File(path)))) {
            String qid = null, sid = null, q = null, s = null;

            boolean ok = false, adapter = false;
            String line;
            // Read line by line
            while (br.ready()) {
                line = br.readLine();

                if (line.startsWith("Alignment ALL logging:"))
                    ok = true;
                if (line.isEmpty())
                    adapter = false;
                if (adapter) {
                    model.addWhitelistSeq(line.substring(0, line.indexOf(' ')),
                            line.substring(line.lastIndexOf(' ')));
                }
                if (line.startsWith("Adapter:"))
                    adapter = true;
                // Query ids, read ids and alignments are parsed only after the 'Alignment ALL
                // logging:' line.
                if (!ok)
                    continue;
                // Ids are cut at fixed column offsets, and the read id stops just before '_end'.
                if (line.startsWith("  query id"))
                    qid = line.substring(19);
                else if (line.startsWith("  read id")) { // 9 characters
                    sid = line
                            .substring(19, line.indexOf("_end"));
                } else if (line.startsWith("  Alignment:")) {
                    // Of the five lines after 'Alignment:', the third holds the query row and the
                    // fifth holds the read row, each after an eight-character prefix. The score is
                    // filed under the read id, with the query id as the barcode.
                    br.readLine();
                    br.readLine();
                    q = br.readLine().substring(8);
                    br.readLine();
                    s = br.readLine().substring(8);
                    addAligned(sid, qid, prob(q, s));
                }
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalBaseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns run lengths that cover the columns. Each column without a gap counts 1, and n gap
     * columns on one side count n. A switch from gaps in s to gaps in q, or back, starts a new
     * run. Example: q A--CG with s AGT-G gives 1, 2, 1, 1.
     */
    public static List<Integer> explode2(String q, String s) {
        // splits the alignment into single bases and gap runs
        List<Integer> r = new ArrayList<>();
        int n = 0;
        char c1 = '\0', c2 = '\0';

        // Loops over the length of s, so q must be at least as long.
        for (int i = 0; i < s.length(); i++) {
            if (q.charAt(i) == '-') {
                if (c1 != '-' && c2 == '-') { // previous gap run was in s
                    r.add(n);
                    n = 0;
                }
                n++;
            } else if (s.charAt(i) == '-') {
                if (c1 == '-' && c2 != '-') { // previous gap run was in q
                    r.add(n);
                    n = 0;
                }
                n++;
            } else {
                if (n > 0) r.add(n);
                r.add(1);
                n = 0;
            }
            c1 = q.charAt(i);
            c2 = s.charAt(i);
        }
        // Flushes a gap run that reaches the end of the alignment.
        if (n > 0) r.add(n);
        return r;
    }

    public double prob(String q, String s)
            throws IllegalBaseException {
        return prob(model, q, s);
    }

    /**
     * Walks the runs from explode2 with a column offset i. It scores the q and s slice of each run
     * with calcProb and sums the log values. For the example above the terms are the A/A
     * substitution, the deletion of GT with length 2, the insertion of C with length 1, and G/G.
     */
    public static double prob(Model2 model, String q, String s)
            throws IllegalBaseException {
        double d = 0;
        List<Integer> a = explode2(q, s);
        int i = 0, j, n;
        for (j = 0; j < a.size(); j++) {
            n = a.get(j);
            String m, w;
            if (n > 1) {
                m = q.substring(i, i + n);
                w = s.substring(i, i + n);
            } else {
                m = Character.toString(q.charAt(i));
                w = Character.toString(s.charAt(i));
            }
            d += model.calcProb(m, w);
            i += n;
        }
        return d;
    }
}
