// Stand-in for the native document engine: properties read from a document. Property ids: 1 page count,
// 2 current problem, 4 current page (overall, 1-based), 5 problem count; of one problem, 6 its page count.
package com.ti.et.phoenix.jni;

public class DocProperty {

	public static int getProperty(long ctx, int property) {
		return DocumentEngine.getProperty(ctx, property);
	}

	public static int getProperty(long ctx, int problem, int property) {
		return DocumentEngine.getProperty(ctx, problem, property);
	}

	/** The overall (1-based) index of a page given by its problem and its page number in the problem. */
	public static int getOverallCardIndex(long ctx, int problem, int page) {
		return DocumentEngine.overallIndex(ctx, problem, page);
	}

	/** The overall index of the first page of a problem. */
	public static int getStartingCardIndexForProblem(long ctx, int problem) {
		return DocumentEngine.overallIndex(ctx, problem, 1);
	}
}
