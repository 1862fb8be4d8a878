/*
 * Reads an XML config into a map keyed by the tag names directly under the root, and uses it to
 * read the channel from assets/mmiap.xml. A parse failure is printed and the map is returned with
 * whatever was added before it, so callers see missing keys rather than an exception.
 */
package com.galrovel.android.sdk.user.utils;

import android.content.Context;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 配置文件解析：根元素下的每个元素，有子元素时对应一个（子元素名-&gt;文字）的map，否则对应它的文字
 */
public class XMLParser {

	public static Map<String, Object> paraserXML(InputStream is) {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			// Only element children count; text and comment nodes between tags are skipped.
			// Example: <r><a>1</a><b><c>2</c></b></r> gives {a=1, b={c=2}}.
			for (Element element : childElements(root)) {
				List<Element> items = childElements(element);
				if (items.isEmpty()) {
					result.put(element.getTagName(), element.getTextContent());
				} else {
					Map<String, String> group = new HashMap<String, String>();
					for (Element item : items) {
						// A repeated child tag keeps its last text, and anything nested deeper is
						// flattened into one string by getTextContent.
						group.put(item.getTagName(), item.getTextContent());
					}
					result.put(element.getTagName(), group);
				}
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private static List<Element> childElements(Element parent) {
		List<Element> elements = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				elements.add((Element) node);
			}
		}
		return elements;
	}

	/**
	 * 移动MM渠道包的渠道号，位于 assets/mmiap.xml 的 &lt;channel&gt;；没有该文件时返回"unknow"
	 */
	public static String getMMChannel(Context context) {
		try {
			// A file with no channel element, or one that fails to parse, gives null here rather
			// than "unknow".
			return (String) paraserXML(context.getAssets().open("mmiap.xml")).get("channel");
		} catch (IOException e) {
			return "unknow";
		}
	}
}
