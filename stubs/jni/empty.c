/* Stand-in for the native libraries libmegjb.so (billing SDK) and libgame.so (engine and game):
   empty, built as both so that System.loadLibrary finds them. */
