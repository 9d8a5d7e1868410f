// Stand-in for the Facebook SDK's GraphResponse: the callers read only the JSON object handed beside it.
package com.facebook;

public final class GraphResponse {
    GraphResponse() {
    }
}
