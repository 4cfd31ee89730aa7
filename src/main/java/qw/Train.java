/*
 * Builds a Model2 error model from alignments. train configures a JACUSA tool with a single call
 * method and hands it to WorkerDispatcher2 together with this object. process adds the base-call
 * counts of each pileup. The link methods take the insertion and deletion tables from the global
 * Indel and Cigartag objects. The value after -r is the output path.
 */
package qw;

import jacusa.VersionInfo;
import jacusa.method.call.CallMethod;

import java.io.IOException;
import java.util.Arrays;

import lib.cli.CLI;
import lib.data.ParallelData;
import lib.data.global.Cigartag;
import lib.data.global.Indel;
import lib.util.AbstractMethod;
import lib.util.AbstractTool;

import qw.jacusa.WorkerDispatcher2;

public class Train extends Model2 implements IData {

    public Train() {
        // No-argument IndelP tables fill the ins and del fields that Model2's constructor leaves
        // null.
        ins = new IndelP();
        del = new IndelP();
    }

    public void train(String[] args) {

        AbstractTool tool =
                new AbstractTool("java -cp bk.jar:JACUSA_2.jar qw.Train",
                        new VersionInfo("nanopore", "", new String[0]), new String[]{}, Arrays
                        .asList(new AbstractMethod.AbstractFactory[]{
                                new CallMethod.Factory(1)
                        })) {
                    protected String getEpilog() {
                        return null;
                    }
                };
        CLI cli = tool.getCLI();


        args = parseCmd(args);

        cli.processArgs(args);
        CallMethod cm = (CallMethod) cli.getMethodFactory();

        try {
            new WorkerDispatcher2(cm, this).run();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String[] parseCmd(String[] args) {
        int i = Arrays.asList(args).indexOf("-r");
        if (i >= 0) {
            outfile = i + 1 < args.length ? args[i + 1] : null;
            // Calls Cigartag.getInstance with INDELEN before the arguments are processed and
            // before the dispatcher runs.
            Cigartag.getInstance(INDELEN);
            return args;
        }
        // Without -r the arguments become call-1 -h, which asks for help.
        return new String[]{"call-1", "-h"};
    }

    public static void main(String[] args) {
        new Train().train(args);
    }

    @Override
    public void process(ParallelData data) {
        // Only the data container at index 0, 0 is counted.
        addSub(data.getDataContainer(0, 0).getPileupCount().getBCC());
    }

    public void link(Indel idc) {
        ins.trans(idc.getIns());
        del.trans(idc.getDel());
    }

    public void link(Cigartag ctag) {
        insc.trans(ctag.getIns());
        delc.trans(ctag.getDel());
    }

    public String getOutput() {
        return outfile;
    }
}
