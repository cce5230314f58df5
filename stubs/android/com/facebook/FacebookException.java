// Stand-in for the Facebook SDK's exception (nothing raises it: the stand-ins report a missing identity as a cancel).
package com.facebook;

public class FacebookException extends RuntimeException {
}
