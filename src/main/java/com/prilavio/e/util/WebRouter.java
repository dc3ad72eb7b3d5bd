/*
 * Maps string keys to web page URLs read from the h5.config.json asset and opens them in
 * WebActivity. init reads the asset, and parseJsonConfig turns each entry of the "maps" array into
 * a URL template plus UIOptions, stored by key, with per-entry ui_options taking precedence over
 * the "global" defaults. obtainUrl fills the {$name} placeholders of a template with the caller's
 * arguments in order. route combines that URL with the key's options to launch the page. The
 * instance is a lazily created singleton meant for the UI thread, and lookups find nothing until
 * init has run.
 */
package com.prilavio.e.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.fileutils.StreamUtils;
import com.prilavio.e.util.hybrid.UIOptions;
import com.zalsara.roc.misc.WebActivity;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebRouter {
    private static WebRouter INSTANCE;

    @UiThread
    public static WebRouter getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WebRouter();
        }
        return INSTANCE;
    }

    private static final String TAG = "WebRouter";

    /**
     * Key to URL template holder; a later entry with the same key replaces the earlier one.
     */
    private final Map<String, UrlPlaceHolder> urls = new HashMap<String, UrlPlaceHolder>();

    private WebRouter() {

    }

    /**
     * Any failure while opening or parsing is caught and printed, which leaves only the entries
     * stored before the failure; it returns this so calls can be chained.
     */
    public WebRouter init(Context context) {

        InputStream is = null;
        try {
            is = context.getAssets().open("h5.config.json");
            if (is != null) {
                parseJsonConfig(context, is);
            } else {
                ALog.i(TAG, "No h5.config found in assets");
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            StreamUtils.close(is);
        }
        return this;
    }

    /**
     * Reads the optional "global" block first, because its scheme, host, port, path and flags
     * supply the defaults and URL prefix for every "maps" entry.
     */
    private void parseJsonConfig(Context context, InputStream is) throws JSONException {
        final JSONObject mainJson = new JSONObject(StreamUtils.readToString(is));
        JsonConfig.GlobalConfig globalConfig = null;

        if (mainJson.has("global")) {
            final JSONObject globalJson = mainJson.getJSONObject("global");
            globalConfig = new JsonConfig.GlobalConfig();
            {
                // A global block without a scheme is rejected outright, even when every map entry
                // has its own scheme.
                if (!globalJson.has("scheme")) {
                    throw new IllegalArgumentException("Global config scheme not config.");
                }
                globalConfig.scheme = globalJson.getString("scheme");
                globalConfig.host = globalJson.has("host") ? globalJson.getString("host") : "";
                globalConfig.port = globalJson.has("port") ? globalJson.getString("port") : "";
                globalConfig.path = globalJson.has("path") ? globalJson.getString("path") : "";
                // showClose defaults to true when absent, and disable_embed_title defaults to
                // false.
                globalConfig.showClose = !globalJson.has("showClose") || globalJson.getBoolean("showClose");
                globalConfig.mDisableEmbedTitle = globalJson.has("disable_embed_title") ? globalJson.getBoolean("disable_embed_title") : false;
            }
        }

        // With no global block, the close button is shown and the embedded title is not disabled.
        final boolean globalShowClose = globalConfig == null || globalConfig.showClose;
        final boolean globalNeedDisableEmbedTitle = globalConfig != null && globalConfig.mDisableEmbedTitle;

        if (mainJson.has("maps")) {
            final JSONArray mapsArray = mainJson.getJSONArray("maps");
            for (int i = 0, l = mapsArray.length(); i < l; i++) {
                final JSONObject mapJson = mapsArray.getJSONObject(i);

                final String comment = mapJson.has("comment") ? mapJson.getString("comment") : "";
                // The key is trimmed, and a missing or empty key or value throws, which stops
                // parsing of every later entry.
                final String key = mapJson.has("key") ? mapJson.getString("key").trim() : "";
                if (key.isEmpty()) {
                    throw new IllegalArgumentException("Map key can't be empty");
                }
                String value = mapJson.has("value") ? mapJson.getString("value") : "";
                if (value.isEmpty()) {
                    throw new IllegalArgumentException("Map value can't be empty");
                }

                final UIOptions.Builder uiOptionsBuilder = UIOptions.newBuilder();
                {
                    boolean needClose = globalShowClose;
                    boolean disableEmbedTitle = globalNeedDisableEmbedTitle;
                    if (mapJson.has("ui_options")) {
                        final JSONObject uiOptionsJson = mapJson.getJSONObject("ui_options");
                        // Each flag in ui_options overrides the global default only when that flag
                        // itself is present.
                        needClose =
                                uiOptionsJson.has("showClose") ? uiOptionsJson.getBoolean("showClose") : globalShowClose;
                        disableEmbedTitle = uiOptionsJson.has("disable_embed_title") ? uiOptionsJson.getBoolean("disable_embed_title") : globalNeedDisableEmbedTitle;
                        if (uiOptionsJson.has("pre_title")) {
                            uiOptionsBuilder.preTitle(uiOptionsJson.getString("pre_title"));
                        }
                        if (uiOptionsJson.has("buttons")) {
                            final JSONArray buttonsArray = uiOptionsJson.getJSONArray("buttons");
                            for (int i1 = 0, l1 = buttonsArray.length(); i1 < l1; i1++) {
                                final JSONObject buttonJson = buttonsArray.getJSONObject(i1);
                                // Buttons with no type or an unknown type are skipped; a text or
                                // image button without "route" makes getString throw
                                // JSONException.
                                if (buttonJson.has("type")) {
                                    switch (buttonJson.getString("type")) {
                                        case "text": {
                                            if (buttonJson.has("text")) {
                                                uiOptionsBuilder.addRightButton(buttonJson.getString("text"), buttonJson.getString("route"));
                                            }
                                            break;
                                        }
                                        case "image": {
                                            if (buttonJson.has("icon")) {
                                                uiOptionsBuilder.addRightImageButton(buttonJson.getString("icon"), buttonJson.getString("route"));
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (TextUtils.isEmpty(Uri.parse(value).getScheme())) {
                        if (globalConfig != null && !TextUtils.isEmpty(globalConfig.scheme)) {
                            value = String.format(Locale.US, "%s://%s:%s/%s/%s", globalConfig.scheme,
                                    globalConfig.host, globalConfig.port, globalConfig.path, value);
                        } else {
                            throw new IllegalArgumentException("Scheme not special in both global or local");
                        }
                    }

                    if (TextUtils.isEmpty(key)) {
                        throw new IllegalArgumentException("Map key not set");
                    }

                    JsonConfig.MapConfig config = new JsonConfig.MapConfig();
                    config.comment = comment;
                    config.key = key;
                    config.value = value;
                    config.uiOptions =
                            uiOptionsBuilder.showCloseButton(needClose).disableEmbedTitle(disableEmbedTitle).build();

                    ALog.i(TAG, "Parsed options " + key + " : " + config.uiOptions.isShowCloseBtn());

                    // The final URL, after any prefixing, is what gets scanned for placeholders
                    // and stored under the key.
                    UrlPlaceHolder holder = parseUrl(value);
                    holder.config = config;
                    urls.put(key, holder);
                }
            }
        }
    }

    //处理 {$id}
    private UrlPlaceHolder parseUrl(String url) {
        // The non-greedy pattern stops at the first closing brace, so "a/{$id}/b/{$type}" yields
        // the fields {$id}→id and {$type}→type in order; a repeated token is stored only once.
        Pattern PATTERN = Pattern.compile("\\{\\$.+?\\}");
        Matcher matcher = PATTERN.matcher(url);
        UrlPlaceHolder placeHolder = new UrlPlaceHolder(url);
        while (matcher.find()) {
            String name = matcher.group();
            placeHolder.putField(name, name.substring(2, name.length() - 1));
        }
        return placeHolder;
    }

    /**
     * Needs exactly one value per distinct placeholder, and otherwise it returns null. Values
     * replace the first occurrence of each token in field order, so "a/{$id}/b/{$type}" with (7,
     * "x") becomes "a/7/b/x".
     */
    public String obtainUrl(String key, Object... values) {
        UrlPlaceHolder placeHolder = urls.get(key);
        if (placeHolder == null || placeHolder.fields.size() != values.length) {
            ALog.i(TAG, String.format("Not found value by key %s,or args not match", key));
            return null;
        }
        StringBuilder sb = new StringBuilder(placeHolder.mUrl);
        int index = 0;
        for (String field : placeHolder.fields.keySet()) {
            int start = sb.indexOf(field);
            sb.replace(start, start + field.length(), String.valueOf(values[index++]));
        }
        String url = sb.toString();
        ALog.i(TAG, String.format("Required url %s by key %s", url, key));
        return url;
    }

    /**
     * Returns null for an unknown key; otherwise returns the options built when the key was
     * parsed.
     */
    public UIOptions obtainUIOptions(String key) {
        UrlPlaceHolder placeHolder = urls.get(key);
        if (placeHolder == null) {
            return null;
        }
        return placeHolder.config.uiOptions;
    }

    /**
     * Resolves both the URL and the options from the same key and passes them to WebActivity
     * unchanged.
     */
    public void route(BaseCommonActivity activity, String key, Object... values) {
        final String urlValue = obtainUrl(key, values);
        final UIOptions options = obtainUIOptions(key);
        WebActivity.launchMe(activity, urlValue, options, false);
    }

    /**
     * Parsed forms of the global block and of one "maps" entry.
     */
    private static class JsonConfig {
        static class GlobalConfig {
            private String scheme;
            private String host;
            private String port;
            private String path;
            private boolean showClose = true;
            private boolean mDisableEmbedTitle = false;
        }

        static class MapConfig {
            private final Map<String, String> fields = new LinkedHashMap<String, String>();
            private String comment;
            private String key;
            private UIOptions uiOptions;
            private String value;
            private String url;
        }
    }

    /**
     * A URL template and its placeholders; the LinkedHashMap keeps the order in which they appear,
     * which obtainUrl uses to match values to tokens.
     */
    private static class UrlPlaceHolder {
        private JsonConfig.MapConfig config;
        private String mUrl;
        private final Map<String, String> fields = new LinkedHashMap<String, String>();

        UrlPlaceHolder(String url) {
            this.mUrl = url;
        }

        void putField(String key, String value) {
            fields.put(key, value);
        }
    }
}
