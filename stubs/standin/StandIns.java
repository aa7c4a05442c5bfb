// Starts every stand-in server side (licence "app/", ERP "camel/", WMS "wolfwms/") on the one StandInServer, each
// with fresh data read from its data file beside it (stubs/standin/*.json, relative to the project root).
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StandIns {
    /** The ERP side's data of the last start (users, params, goods, ...): a run may change it, e.g. the server version. */
    public static JsonObject erp;

    /** Registers all sides with fresh data, starts the server and points the app's addresses at it; returns its URL. */
    public static synchronized String startAll() throws IOException {
        StandInServer.register("app/", new LicenceSide());
        StandInServer.register("camel/", new ErpSide(erp = data("erp.json")));
        WmsSide.register();
        return StandInServer.start();
    }

    /** A side's data file, read from stubs/standin/ under the project root (the working directory). */
    public static JsonObject data(String name) {
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs", "standin", name)), StandardCharsets.UTF_8);
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
