package http;

/**
 * Exposes a ResponseBody through body().
 */
public interface ResponseProvider {

    ResponseBody body();

}
