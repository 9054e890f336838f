package com.norvovik.slimbenchmark;

import unnamed.ExceptionCtorMarker;

// This subclass of Throwable is used by ExceptionTest to test performance
// when throwing and catching exceptions.
class MyException extends Exception {
   private final ExceptionTest test;

   private MyException(ExceptionTest test) {
      this.test = test;
   }

   /**
    * Package-visible constructor that delegates to the private one; the marker argument is
    * ignored.
    */
   MyException(ExceptionTest test, ExceptionCtorMarker marker) {
      this(test);
   }
}
