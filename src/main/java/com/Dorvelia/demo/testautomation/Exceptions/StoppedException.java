/*
 * Declares a checked exception whose constructors pass a message, a cause, or both, straight to
 * Exception, so callers must catch or declare it.
 */
package com.Dorvelia.demo.testautomation.Exceptions;

public class StoppedException extends Exception {

	/**
	 * A fixed serial ID keeps serialized instances readable after recompiling.
	 */
	private static final long serialVersionUID = -9016737517283422764L;

	public StoppedException() {
	   }

	   public StoppedException(String message) {
	      super(message);
	   }

	   public StoppedException(String message, Throwable cause) {
	      super(message, cause);
	   }

	   public StoppedException(Throwable cause) {
	      super(cause);
	   }

	   /**
	    * Only subclasses can reach this, to turn off suppressed exceptions or stack trace capture.
	    */
	   protected StoppedException(String message, Throwable cause,
	         boolean enableSuppression, boolean writableStackTrace) {
	      super(message, cause, enableSuppression, writableStackTrace);
	   }


}
