package qw;

import java.io.PrintWriter;

/**
 * Shared constants, the model-file block kinds, and the print and output-path contract that models
 * implement.
 */
public interface IModel {
	public static final int INDELEN = 8, MAXINDELEN = 16;
	public static final char[] NUC = new char[] { 'A', 'C', 'G', 'T' };
	public static enum BLOCK {
		BASESUB, INS, DEL, INSIZE, DELSIZE, BARCODE
	}
	public void print(PrintWriter pw);
	public String getOutput();
}
