// Stand-in for the Facebook SDK's FacebookException (facebook-core): a failed Facebook call.
package com.facebook;

public class FacebookException extends RuntimeException {}
