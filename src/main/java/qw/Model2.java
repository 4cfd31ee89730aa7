/*
 * Error model made of base-substitution counts, insertion and deletion length counts, insertion
 * and deletion content tables, and barcode counts. print writes these as '#'-headed blocks of
 * tab-separated key and count lines. readModel rebuilds a model from such a file by switching
 * block on each header. calcProb turns one aligned segment into a log-probability used for
 * scoring. createDefaultModel supplies ins and del so that readModel can fill them.
 */
package qw;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import lib.data.count.basecall.BaseCallCount;

import qw.utils.BlockException;
import qw.utils.FieldException;
import qw.utils.IllegalBaseException;
import qw.utils.Ut;

public class Model2 implements IModel {
    protected BsubC bc = new BsubC(NUC);
    protected IndelC insc = new IndelC(MAXINDELEN), delc = new IndelC(MAXINDELEN);
    /**
     * Left null by the constructor; createDefaultModel or a subclass must assign them before
     * print, readModel or calcProb uses them.
     */
    protected IndelP ins, del;
    protected String outfile;
    private Barcode bar = new Barcode();

    /**
     * Holds the last length read from an insertion or deletion frequency block, whichever came
     * later in the file.
     */
    protected int barlen;

    public Model2() {
    }

    public static Model2 createDefaultModel() {
        Model2 model = new Model2();
        model.ins = new IndelP(INDELEN, MAXINDELEN);
        model.del = new IndelP(INDELEN, MAXINDELEN);
        return model;
    }

    @Override
    public void print(PrintWriter pw) {
        bc.print(pw);
        pw.println("#Insertion freq");
        insc.print(pw);
        pw.println("#Deletion freq");
        delc.print(pw);
        pw.println("#Insertions");
        ins.print(pw);
        pw.println("#Deletions");
        del.print(pw);
        bar.print(pw);
    }

    /**
     * Closing the writer also closes System.out.
     */
    public void print() {
        PrintWriter pw = new PrintWriter(System.out);
        print(pw);
        pw.flush();
        pw.close();
    }

    public static final Model2 readModel(String path) {
        Model2 model = createDefaultModel();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(new File(path)));
            String line;
            // Data lines that come before any header are treated as base substitutions.
            BLOCK blk = BLOCK.BASESUB;
            while ((line = br.readLine()) != null) {
                if (line.length() <= 0) continue;
                if (line.charAt(0) == '#') {
                    blk = getBlockCode(line);
                    continue;
                }
                // After trimming, each data line must be exactly a key and a count separated by
                // one tab; anything else raises FieldException. Substitution keys must also be two
                // characters long.
                String[] cols = line.trim().split("\t");
                if (cols.length != 2)
                    throw new FieldException("Malformed file format: " + line);
                long cnt = Long.parseLong(cols[1]);
                if (blk == BLOCK.INSIZE) {
                    int n = Integer.parseInt(cols[0]);
                    model.insc.set(n, cnt);
                    model.barlen = n;
                } else if (blk == BLOCK.DELSIZE) {
                    int n = Integer.parseInt(cols[0]);
                    model.delc.set(n, cnt);
                    model.barlen = n;
                } else if (blk == BLOCK.INS) {
                    model.ins.addOne(cols);
                } else if (blk == BLOCK.DEL) {
                    model.del.addOne(cols);
                }
                else if (blk == BLOCK.BASESUB) {
                    if (cols[0].length() != 2)
                        throw new FieldException("Malformed file format: " + line);
                    model.bc.set(cols[0], cnt);
                } else if (blk == BLOCK.BARCODE) {
                    model.bar.add(cols[0], cnt);
                }
            }
        } catch (FileNotFoundException e) {
            // Any read, parse or header error is only printed, and the model filled up to the
            // failing line is still returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (FieldException e) {
            e.printStackTrace();
        } catch (BlockException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null)
                    br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    private static BLOCK getBlockCode(String line) throws BlockException {
        String s = line.toLowerCase();
        // Insertion is tested before freq, so '#Insertion freq' maps to INSIZE and '#Insertions'
        // maps to INS. A match needs an index above 0, which the leading '#' gives. An unknown
        // header throws BlockException, and this stops readModel.
        if (s.indexOf("insertion") > 0)
            return s.indexOf("freq") > 0 ? BLOCK.INSIZE : BLOCK.INS;
        else if (s.indexOf("deletion") > 0)
            return s.indexOf("freq") > 0 ? BLOCK.DELSIZE : BLOCK.DEL;
        else if (s.indexOf("barcode") > 0)
            return BLOCK.BARCODE;
        else if (s.indexOf("subst") > 0)
            return BLOCK.BASESUB;
        else
            throw new BlockException("Unrecognized block identifier");
    }

    public void addSub(BaseCallCount bcc) {
        bc.add(bcc);
    }

    public String getOutput() {
        return outfile;
    }

    public double calcProb(String q, String s)
            throws IllegalBaseException {
        // A '-' in q marks a deletion, scored by the content of s and the length n. A '-' in s
        // marks an insertion, scored by the bases of q. Otherwise the pair is one substitution.
        // Example: q '--' and s 'GT' give log del.get("GT") plus log delc.get(2).
        int n = q.length();
        if (q.indexOf('-') >= 0)
            return Ut.log(del.get(s)) + Ut.log(delc.get(n));
        else if (s.indexOf('-') >= 0)
            return Ut.log(ins.get(q)) + Ut.log(insc.get(n));
        else
            return Ut.log(bc.getBasesubFreq(q, s));
    }

    /**
     * name is unused; only the sequence enters the barcode whitelist.
     */
    public void addWhitelistSeq(String name, String seq) {
        bar.addWhitelist(seq);
    }

    public int getBarlen() {
        return barlen;
    }
}
