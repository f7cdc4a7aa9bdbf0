/* Stand-in for the band maker's native ECG library: empty, so that System.loadLibrary("ecgalgo") succeeds; the algorithms are in stubs/java. */
