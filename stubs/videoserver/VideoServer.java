// Stand-in (stubs/): a small video server for this machine, replacing the app's video server that
// can't be had. It reads a catalogue (a JSON file: channels and their cards, covers with their
// episodes (a child cover marked "child"), games, e-commerce lives with their products, the status
// bar's items, scene codes and config values; catalogue.json beside this file) and answers the
// app's requests from it over HTTPS on the loopback address: channel lists and pages, cover and
// game details and the channel page's cards as JCE structs of the app's data classes, the status
// bar, e-commerce, scene code and config requests as the JSON that their parsers read. A path or id
// it doesn't know answers HTTP 404.
package videoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.hp_waterfall.ChannelInfo;
import com.lanvenex.video.data.jce.hp_waterfall.ChannelListRsp;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.Result;
import com.lanvenex.video.data.jce.tvVideoComm.View;
import com.lanvenex.video.data.jce.tvVideoSuper.ComponentInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.data.jce.videoListProto.BoxImageChannel;
import com.lanvenex.video.data.jce.videoListProto.GroupData;
import com.lanvenex.video.data.jce.videoListProto.GroupRowData;
import com.lanvenex.video.data.jce.videoListProto.ImageData;
import com.lanvenex.video.data.jce.videoListProto.JumpInfo;
import com.lanvenex.video.data.jce.videoListProto.ListData;
import com.lanvenex.video.data.jce.videoListProto.VideoPageRspV2;
import com.qq.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VideoServer implements HttpHandler {
    /** The server's certificate and key (CN=localhost, for 127.0.0.1), password "changeit". */
    private static final File KEY_STORE = new File("stubs/videoserver/local-https.p12");

    private final File dir;
    private final JsonObject catalogue;

    public VideoServer(File catalogueFile) throws IOException {
        dir = catalogueFile.getParentFile();
        try (Reader in = new InputStreamReader(new FileInputStream(catalogueFile), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Starts an HTTPS server on the loopback address at a free port, every path going to the handler. */
    public static HttpsServer start(HttpHandler handler) throws Exception {
        return start(handler, 0);
    }

    /** Starts an HTTPS server on the loopback address at the port (0: a free one), every path going to the handler. */
    public static HttpsServer start(HttpHandler handler, int port) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", handler);
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Object answer;
        try {
            answer = answer(path, query, "https://" + exchange.getRequestHeaders().getFirst("Host"));
        } catch (RuntimeException e) {
            answer = null; // a catalogue entry of the wrong shape is not there
        }
        byte[] body = answer instanceof JceStruct ? ((JceStruct) answer).toByteArray()
                : answer instanceof byte[] ? (byte[]) answer
                : answer != null ? answer.toString().getBytes(StandardCharsets.UTF_8)
                : ("no " + path + " " + query).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to the path and query (a JCE struct, JSON or bytes), or null when there is none. */
    Object answer(String path, Map<String, String> query, String origin) throws IOException {
        switch (path) {
            case "/child-tvbin/qtv_video/get_index_channel_list":
                return channelList(query.get("home_type"));
            case "/child-tvbin/qtv_video/video_list/get_list_page":
                return channelPage(query.get("channel_id"));
            case "/child-tvbin/qtv_video/cover_details/cover_detail_waterfall":
                return coverPage(query.get("cid"));
            case "/child-tvbin/qtv_video/game_detail/get_game_detail":
                return gamePage(query.get("game_id"));
            case "/child-tvbin/statusbar/get_items":
                return ok(catalogue.getAsJsonObject("statusbar"));
            case "/child-tvbin/ecommerce/get_live_detail":
                return ok(live(query.get("pid")));
            case "/child-tvbin/ecommerce/get_products":
                return products(query.get("data_type"), query.get("data_key"), origin);
            case "/weixinact/wx/wxb/scenecode":
                return sceneCode(query.get("id"), origin);
            case "/i-tvbin/cfg/get_cfg":
                return config(query.get("cfg_names"));
            default:
                return path.startsWith("/videoserver/") ? file(path.substring("/videoserver/".length())) : null;
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** {"result": {"ret": 0}, "data": data}, or null without data. */
    private static JsonObject ok(JsonElement data) {
        if (data == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        JsonObject result = new JsonObject();
        result.addProperty("ret", 0);
        json.add("result", result);
        json.add("data", data);
        return json;
    }

    /** The channels shown in the home type (0 home, 1 child mode, 2 elder mode), in catalogue order. */
    private ChannelListRsp channelList(String homeType) {
        ChannelListRsp rsp = new ChannelListRsp();
        rsp.result = new Result();
        rsp.channels = new ArrayList<>();
        for (JsonElement element : catalogue.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.getAsJsonArray("modes").contains(new JsonPrimitive(Integer.valueOf(homeType)))) {
                ChannelInfo info = new ChannelInfo();
                info.channelId = text(channel, "id");
                info.title = text(channel, "title");
                rsp.channels.add(info);
            }
        }
        return rsp;
    }

    /** A channel's page: its groups of cards, then its own cards. */
    private VideoPageRspV2 channelPage(String channelId) {
        JsonObject channel = find(catalogue.getAsJsonArray("channels"), "id", channelId);
        if (channel == null) {
            return null;
        }
        ListData data = new ListData();
        data.isEnd = true;
        data.groups = new ArrayList<>();
        if (channel.has("groups")) {
            for (JsonElement element : channel.getAsJsonArray("groups")) {
                JsonObject group = element.getAsJsonObject();
                GroupRowData row = new GroupRowData();
                row.rowType = group.get("rowType").getAsInt();
                row.channels = cards(group.getAsJsonArray("cards"));
                GroupData groupData = new GroupData();
                groupData.title = text(group, "title");
                groupData.rows = new ArrayList<>();
                groupData.rows.add(row);
                data.groups.add(groupData);
            }
        }
        data.rowType = channel.get("rowType").getAsInt();
        data.channels = cards(channel.getAsJsonArray("cards"));
        VideoPageRspV2 rsp = new VideoPageRspV2();
        rsp.result = new Result();
        rsp.data = data;
        return rsp;
    }

    /**
     * The cards, each a cover ("cover:ID", opens its detail page), a live ("live:ID", opens the live
     * page) or a game ("game:ID", opens the game page).
     */
    private ArrayList<BoxImageChannel> cards(JsonArray refs) {
        ArrayList<BoxImageChannel> cards = new ArrayList<>();
        for (JsonElement ref : refs) {
            String[] kindAndId = ref.getAsString().split(":", 2);
            boolean cover = kindAndId[0].equals("cover");
            boolean live = kindAndId[0].equals("live");
            JsonObject source = find(catalogue.getAsJsonArray(cover ? "covers" : live ? "lives" : "games"),
                    cover ? "cid" : live ? "pid" : "gid", kindAndId[1]);
            BoxImageChannel card = new BoxImageChannel();
            card.id = kindAndId[1];
            card.title = text(source, "title");
            card.tag = text(source, "tag");
            card.image = new ImageData();
            card.image.url = text(source, "image");
            card.jumpInfo = new JumpInfo();
            card.jumpInfo.type = 1;
            card.jumpInfo.action = cover ? "1" : live ? "113" : "112";
            // the app's link of the page, whose id the page reads from its url
            card.jumpInfo.value = "kidsvideo://?action=" + card.jumpInfo.action
                    + (cover ? "&cover_id=" : live ? "&pid=" : "&game_id=") + kindAndId[1];
            cards.add(card);
        }
        return cards;
    }

    /** A cover's page: its control info, its play list and a line of the other covers, each a card that opens its page. */
    private JceStruct coverPage(String cid) {
        JsonObject cover = find(catalogue.getAsJsonArray("covers"), "cid", cid);
        if (cover == null) {
            return null;
        }
        com.tencent.qqlivetv.detail.model.page.CoverPageResponse rsp = headerPage(cover, cid);
        rsp.videos = new ArrayList<>();
        GridInfo grid = new GridInfo();
        grid.items = new ArrayList<>();
        for (JsonElement element : cover.getAsJsonArray("episodes")) {
            JsonObject episode = element.getAsJsonObject();
            Video video = new Video();
            video.vid = text(episode, "vid");
            video.title = text(episode, "title");
            video.duration = text(episode, "duration");
            video.cid = cid;
            video.canPlay = true;
            video.isChildVideo = "true".equals(text(cover, "child"));
            rsp.videos.add(video);
        }
        for (JsonElement element : catalogue.getAsJsonArray("covers")) {
            JsonObject other = element.getAsJsonObject();
            if (text(other, "cid").equals(cid)) {
                continue;
            }
            PosterViewInfo poster = new PosterViewInfo();
            poster.title = text(other, "title");
            poster.mainText = poster.title;
            ItemInfo item = new ItemInfo();
            item.view = new View();
            item.view.viewType = 1;
            item.view.subViewType = 9;
            item.view.viewData = poster.toByteArray();
            Value coverId = new Value();
            coverId.valueType = 3;
            coverId.strVal = text(other, "cid");
            item.action = new Action(1, new HashMap<>());
            item.action.actionArgs.put("cover_id", coverId);
            grid.items.add(item);
        }
        ComponentInfo component = new ComponentInfo();
        component.grids = new ArrayList<>();
        component.grids.add(grid);
        LineInfo line = new LineInfo();
        line.components = new ArrayList<>();
        line.components.add(component);
        rsp.lines = new ArrayList<>();
        rsp.lines.add(line);
        return rsp;
    }

    /** A game's page: its control info (the game's title, tag and picture). */
    private JceStruct gamePage(String gid) {
        JsonObject game = find(catalogue.getAsJsonArray("games"), "gid", gid);
        if (game == null) {
            return null;
        }
        return headerPage(game, gid);
    }

    /** A page of the entry's control info alone: its id, title, tag and picture. */
    private static com.tencent.qqlivetv.detail.model.page.CoverPageResponse headerPage(JsonObject entry, String id) {
        com.tencent.qqlivetv.detail.model.page.CoverPageResponse rsp =
                new com.tencent.qqlivetv.detail.model.page.CoverPageResponse();
        rsp.controlInfo = new CoverControlInfo();
        rsp.controlInfo.coverId = id;
        rsp.controlInfo.title = text(entry, "title");
        rsp.controlInfo.subTitle = text(entry, "tag");
        rsp.controlInfo.imageUrl = text(entry, "image");
        return rsp;
    }

    /** The live program without its products. */
    private JsonObject live(String pid) {
        JsonObject live = find(catalogue.getAsJsonArray("lives"), "pid", pid);
        if (live == null) {
            return null;
        }
        live = live.deepCopy();
        live.remove("products");
        return live;
    }

    /** The products of the live program whose data type and key are asked. */
    private JsonObject products(String dataType, String dataKey, String origin) {
        for (JsonElement element : catalogue.getAsJsonArray("lives")) {
            JsonObject live = element.getAsJsonObject();
            if (text(live, "data_type").equals(dataType) && text(live, "data_key").equals(dataKey)) {
                JsonObject data = new JsonObject();
                data.addProperty("program_name", text(live, "title"));
                JsonArray products = live.getAsJsonArray("products").deepCopy();
                for (JsonElement product : products) {
                    // a product's QR code: the url of its picture, served from beside the catalogue
                    JsonObject item = product.getAsJsonObject();
                    if (item.has("qrcode_url")) {
                        item.addProperty("qrcode_url", origin + "/videoserver/" + text(item, "qrcode_url"));
                    }
                }
                data.add("products", products);
                return ok(data);
            }
        }
        return null;
    }

    /** The scene's code: the url of its picture, served from beside the catalogue. */
    private JsonObject sceneCode(String id, String origin) {
        JsonObject codes = catalogue.getAsJsonObject("scenecodes");
        if (id == null || !codes.has(id)) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", origin + "/videoserver/" + text(codes, id));
        return ok(data);
    }

    /** A file that the catalogue names as a scene's picture or a product's QR code. */
    private byte[] file(String name) throws IOException {
        boolean named = catalogue.getAsJsonObject("scenecodes").entrySet().stream()
                .anyMatch(code -> code.getValue().getAsString().equals(name));
        for (JsonElement live : catalogue.getAsJsonArray("lives")) {
            for (JsonElement product : live.getAsJsonObject().getAsJsonArray("products")) {
                named |= text(product.getAsJsonObject(), "qrcode_url").equals(name);
            }
        }
        return named ? Files.readAllBytes(new File(dir, name).toPath()) : null;
    }

    /** The values of the asked config names that the catalogue holds. */
    private JsonObject config(String names) {
        JsonObject values = catalogue.getAsJsonObject("config");
        JsonObject data = new JsonObject();
        for (String name : names == null ? new String[0] : names.split(",")) {
            if (values.has(name)) {
                data.add(name, values.get(name));
            }
        }
        return ok(data);
    }
}
