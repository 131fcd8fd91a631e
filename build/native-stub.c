/* Stand-in for the native libraries that the start loads (libDES, libqqlivetv, libmarsxlog): the
 * Java code calls none of their functions, so an empty shared library built for this machine lets
 * System.loadLibrary succeed on Arm and x86 alike. */
