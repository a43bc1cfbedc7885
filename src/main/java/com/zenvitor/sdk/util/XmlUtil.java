/*
 * Fills bean fields from XML by reflection. parseInitInfo and parseSourceInfo each hand a new bean
 * to parse, which walks the start tags, looks for a public field named like each tag and stores
 * the tag's trimmed text in it. isXml is a separate check that a string is one well-formed
 * document, done by reading it to the end.
 */
package com.zenvitor.sdk.util;

import android.util.Xml;

import com.zenvitor.sdk.bean.postBean.SdkInitRequest;
import com.zenvitor.sdk.model.SourceInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Field;

/**
 * Reads the game's assets/ZSSDK files: each element whose name is a field of the bean sets that
 * field to its text, e.g. {@code <Init><g>1001</g><v>1.0</v></Init>}.
 */
public class XmlUtil {

    public static SdkInitRequest parseInitInfo(InputStream is) throws IOException {
        return parse(is, new SdkInitRequest());
    }

    public static SourceInfo parseSourceInfo(InputStream is) throws IOException {
        return parse(is, new SourceInfo());
    }

    /**
     * True when the text is one well-formed XML document, such as WeChat's pay info.
     */
    public static boolean isXml(String text) {
        // Null, blank text and text not starting with < return false without being parsed.
        if (StringUtil.isBlank(text) || !text.trim().startsWith("<")) {
            return false;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(text));
            // Each event is read and dropped; reaching END_DOCUMENT without an exception is the
            // only thing that counts.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // read to the end: a malformed document throws
            }
            return true;
        } catch (XmlPullParserException | IOException e) {
            return false;
        }
    }

    /**
     * Returns null when no element named a field of the bean.
     */
    private static <T> T parse(InputStream is, T bean) throws IOException {
        boolean found = false;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            // The loop walks every event but acts only on start tags.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                try {
                    // getField finds only public fields, inherited ones included. It runs before
                    // nextText, so an element that is not a field, like the root holding other
                    // elements, is skipped before its text would be read.
                    Field field = bean.getClass().getField(parser.getName());
                    // nextText returns the element's text and moves to its end tag. In the class
                    // example, g gets 1001 and v gets 1.0, while Init is skipped.
                    field.set(bean, parser.nextText().trim());
                    found = true;
                } catch (NoSuchFieldException e) {
                    // an element that is not a field, such as the root
                }
            }
        } catch (XmlPullParserException | IllegalAccessException e) {
            // Parser and access failures reach callers as IOException, the one checked type their
            // signatures already carry.
            throw new IOException(e);
        }
        // A document whose tags match no field gives null instead of a bean with every field
        // unset.
        return found ? bean : null;
    }
}
