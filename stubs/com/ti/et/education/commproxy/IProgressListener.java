// Stand-in for the handheld link library (commproxy): receives the progress of a long operation.
package com.ti.et.education.commproxy;

public interface IProgressListener {

	boolean progressUpdate(int error, int errorMsg);

	void cancel();

	boolean hasBeenCancelled();

	Object getErrorDetail();

	void setErrorDetail(Object errorDetail);

	void setOpInProgress(boolean inProgress);

	void setProgressPercentage(int percent);

	void setError(String errorMsg);

	void setOpSource(Object source);
}
