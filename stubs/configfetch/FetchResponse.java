// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a fetch response.
package configfetch;

public class FetchResponse {
    public int status;
    public Object config;
}
