// Stand-in for the Meitu plist parser: reads an XML property list from the app's assets (or from a
// file path when no asset has that name) into MteDict nodes. The root node is an array-like
// MteDict holding the top-level object at index 0. Values: dict/array -> MteDict, string -> String,
// integer/real -> Number, true/false -> Boolean.
package com.meitu.core.parse;

import android.content.res.AssetManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.FileInputStream;
import java.io.InputStream;

public class MtePlistParser {

    public MteDict parse(String path, AssetManager assets) {
        if (path == null) {
            return null;
        }
        try (InputStream in = open(path, assets)) {
            if (in == null) {
                return null;
            }
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            MteDict root = new MteDict();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && !"plist".equals(parser.getName())) {
                    root.put(null, readValue(parser));
                }
                event = parser.next();
            }
            return root.size() > 0 ? root : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static InputStream open(String path, AssetManager assets) {
        String assetPath = path.startsWith("assets/") ? path.substring("assets/".length()) : path;
        if (assets != null) {
            try {
                return assets.open(assetPath);
            } catch (Exception ignored) {
            }
        }
        try {
            return new FileInputStream(path);
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads the element the parser stands on (a START_TAG) and leaves it on its END_TAG. */
    private static Object readValue(XmlPullParser parser) throws Exception {
        String tag = parser.getName();
        switch (tag) {
            case "dict": {
                MteDict dict = new MteDict();
                String key = null;
                int event;
                while ((event = parser.next()) != XmlPullParser.END_TAG || !"dict".equals(parser.getName())) {
                    if (event == XmlPullParser.START_TAG) {
                        if ("key".equals(parser.getName())) {
                            key = parser.nextText();
                        } else {
                            dict.put(key, readValue(parser));
                            key = null;
                        }
                    }
                }
                return dict;
            }
            case "array": {
                MteDict array = new MteDict();
                int event;
                while ((event = parser.next()) != XmlPullParser.END_TAG || !"array".equals(parser.getName())) {
                    if (event == XmlPullParser.START_TAG) {
                        array.put(null, readValue(parser));
                    }
                }
                return array;
            }
            case "true":
            case "false":
                parser.next();
                return "true".equals(tag);
            case "integer":
                return Long.parseLong(parser.nextText().trim());
            case "real":
                return Double.parseDouble(parser.nextText().trim());
            default:
                return parser.nextText();
        }
    }
}
