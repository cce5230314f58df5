// Stand-in for the Facebook SDK's sharer: the result of a share (the app reads nothing from it).
package com.facebook.share;

public interface Sharer {

    class Result {
    }
}
