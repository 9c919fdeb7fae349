/*
 * Lists four HTTP verbs, each tagged with a numeric code from 0 to 3.
 */
package app.constants;

public enum HttpMethod {
    POST(0),
    PUT(1),
    GET(2),
    DELETE(3);

    HttpMethod(int value) {}
}
