/*
 * Builds a LibraryInfo on the first request and returns that same object on later calls. download
 * calls parseXmlString, which opens the XML as a class-loader resource and hands a pull parser to
 * parseXml. parseXml fills the static _libInfo from the Version, Build, API and Type elements.
 * Parse errors are only printed, so download can return null, or a partly filled object if the
 * failure came after the document start.
 */
package com.sysabex.sdk.tools;

import android.content.Context;

import com.sysabex.sdk.LibraryInfo;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads library info from SysaBexLibInfo.xml once and keeps it in a static field.
 */
public class LibraryInfoDownloader {
    private static LibraryInfo _libInfo;

    /**
     * A null result means parsing never reached the document start, and the next call tries again.
     */
    public static LibraryInfo download(Context context) {
        if (_libInfo == null) {
            initializeLibraryInfo(context);
        }
        return _libInfo;
    }

    private static void initializeLibraryInfo(Context context) {
        parseXmlString(context);
    }

    private static void parseXmlString(Context context) {
        InputStream inputStream = null;
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();

            // The file is looked up on the class path of the context's class, not among Android
            // assets.
            ClassLoader loader = context.getClass().getClassLoader();
            inputStream = loader.getResourceAsStream("SysaBexLibInfo.xml");
            // With namespace processing off, tag names are compared exactly as written, including
            // any prefix.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, null);

            parseXml(parser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The parser's first event is START_DOCUMENT, which creates a fresh LibraryInfo before any tag
     * is read. Tag names match case-insensitively, nextText reads each element's text, and any
     * other tag is skipped.
     */
    private static void parseXml(XmlPullParser parser) throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    _libInfo = new LibraryInfo();
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equalsIgnoreCase("Version")) {
                        _libInfo.setVersion(parser.nextText());
                    } else if (name.equalsIgnoreCase("Build")) {
                        _libInfo.setBuild(parser.nextText());
                    } else if (name.equalsIgnoreCase("API")) {
                        _libInfo.setApi(parser.nextText());
                    } else if (name.equalsIgnoreCase("Type")) {
                        _libInfo.setType(parser.nextText());
                    }
                    break;
            }
            eventType = parser.next();
        }
    }
}
