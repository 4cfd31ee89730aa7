package qw;

import lib.data.ParallelData;
import lib.data.global.Cigartag;
import lib.data.global.Indel;

/**
 * Callbacks feeding pileup data and global indel and cigar-tag tallies into a model.
 */
public interface IData {
	void process(ParallelData data);

	void link(Indel idc);

	void link(Cigartag ctag);
}
