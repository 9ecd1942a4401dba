// Stand-in for the Facebook SDK's GraphResponse (facebook-core): what a Graph request's callback
// receives beside its JSON object; the app reads nothing of it.
package com.facebook;

public final class GraphResponse {
    GraphResponse() {}
}
