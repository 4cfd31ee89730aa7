/*
 * Holds one barcode candidate for a read id with its score. Sorting puts the highest score first,
 * and print writes the id, a tab and the barcode.
 */
package qw;

import java.io.PrintWriter;

public class Alignment implements Comparable<Alignment> {

	private String id;
	private String barcode;
	private String seq;
	private double score;
	
	public Alignment(String id) {
		this.id = id;
	}
	
	public Alignment(String id, String bar, double s){
		this(id);
		set(bar, s);
	}
	
	public void set(String bar, double s) {
		barcode = bar;
		score = s;
	}
	
	public double getScore() {
		return score;
	}
	
	/**
	 * Orders by descending score.
	 */
	@Override
	public int compareTo(Alignment a) {
		// Comparing a.score against this.score reverses the usual order, which is what makes
		// Collections.sort put the best alignment at index 0.
		return Double.compare(a.score, score);
	}

	public String getBarcode() {
		return barcode;
	}

	public void print(PrintWriter pw) {
		pw.print(id);
		pw.print('\t');
		pw.println(barcode);
	}
}
