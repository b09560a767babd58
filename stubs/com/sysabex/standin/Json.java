/*
 * Part of the stand-in for the in-app testing SDK's web service (see StandInServer): a tiny JSON
 * reader and writer, so the stand-in runs from a plain java command with the JDK alone. Objects
 * become LinkedHashMap, arrays ArrayList, whole numbers Long, other numbers Double.
 */
package com.sysabex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

	private final String _text;
	private int _pos;

	private Json(String text) {
		_text = text;
	}

	/**
	 * Throws IllegalArgumentException for text that is not one JSON value.
	 */
	static Object parse(String text) {
		Json reader = new Json(text);
		Object value = reader.value();
		reader.skipSpace();
		if (reader._pos != text.length())
			throw reader.error("Trailing text");
		return value;
	}

	static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(value, out);
		return out.toString();
	}

	private Object value() {
		skipSpace();
		if (_pos >= _text.length())
			throw error("Unexpected end");
		char c = _text.charAt(_pos);
		if (c == '{')
			return object();
		if (c == '[')
			return array();
		if (c == '"')
			return string();
		if (_text.startsWith("true", _pos)) {
			_pos += 4;
			return Boolean.TRUE;
		}
		if (_text.startsWith("false", _pos)) {
			_pos += 5;
			return Boolean.FALSE;
		}
		if (_text.startsWith("null", _pos)) {
			_pos += 4;
			return null;
		}
		return number();
	}

	private Map<String, Object> object() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		_pos++;
		skipSpace();
		if (peek() == '}') {
			_pos++;
			return map;
		}
		while (true) {
			skipSpace();
			if (peek() != '"')
				throw error("Expected a key");
			String key = string();
			skipSpace();
			expect(':');
			map.put(key, value());
			skipSpace();
			if (peek() == ',') {
				_pos++;
			} else {
				expect('}');
				return map;
			}
		}
	}

	private List<Object> array() {
		List<Object> list = new ArrayList<Object>();
		_pos++;
		skipSpace();
		if (peek() == ']') {
			_pos++;
			return list;
		}
		while (true) {
			list.add(value());
			skipSpace();
			if (peek() == ',') {
				_pos++;
			} else {
				expect(']');
				return list;
			}
		}
	}

	private String string() {
		StringBuilder sb = new StringBuilder();
		_pos++;
		while (true) {
			if (_pos >= _text.length())
				throw error("Unterminated string");
			char c = _text.charAt(_pos++);
			if (c == '"')
				return sb.toString();
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			if (_pos >= _text.length())
				throw error("Unterminated string");
			char e = _text.charAt(_pos++);
			switch (e) {
			case 'b': sb.append('\b'); break;
			case 'f': sb.append('\f'); break;
			case 'n': sb.append('\n'); break;
			case 'r': sb.append('\r'); break;
			case 't': sb.append('\t'); break;
			case 'u':
				if (_pos + 4 > _text.length())
					throw error("Bad escape");
				try {
					sb.append((char) Integer.parseInt(_text.substring(_pos, _pos + 4), 16));
				} catch (NumberFormatException ex) {
					throw error("Bad escape");
				}
				_pos += 4;
				break;
			default: sb.append(e);
			}
		}
	}

	private Object number() {
		int start = _pos;
		while (_pos < _text.length() && "+-0123456789.eE".indexOf(_text.charAt(_pos)) >= 0)
			_pos++;
		String s = _text.substring(start, _pos);
		try {
			if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0)
				return Long.valueOf(s);
			return Double.valueOf(s);
		} catch (NumberFormatException ex) {
			throw error("Unexpected value");
		}
	}

	private char peek() {
		return _pos < _text.length() ? _text.charAt(_pos) : 0;
	}

	private void expect(char c) {
		if (peek() != c)
			throw error("Expected '" + c + "'");
		_pos++;
	}

	private void skipSpace() {
		while (_pos < _text.length() && Character.isWhitespace(_text.charAt(_pos)))
			_pos++;
	}

	private IllegalArgumentException error(String message) {
		return new IllegalArgumentException(message + " at " + _pos);
	}

	@SuppressWarnings("unchecked")
	private static void write(Object value, StringBuilder out) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof String) {
			quote((String) value, out);
		} else if (value instanceof Map) {
			out.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
				if (!first)
					out.append(',');
				first = false;
				quote(e.getKey(), out);
				out.append(':');
				write(e.getValue(), out);
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			boolean first = true;
			for (Object item : (List<Object>) value) {
				if (!first)
					out.append(',');
				first = false;
				write(item, out);
			}
			out.append(']');
		} else {
			// Numbers and booleans.
			out.append(value);
		}
	}

	private static void quote(String s, StringBuilder out) {
		out.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': out.append("\\\""); break;
			case '\\': out.append("\\\\"); break;
			case '\n': out.append("\\n"); break;
			case '\r': out.append("\\r"); break;
			case '\t': out.append("\\t"); break;
			default:
				if (c < 0x20)
					out.append(String.format("\\u%04x", (int) c));
				else
					out.append(c);
			}
		}
		out.append('"');
	}
}
