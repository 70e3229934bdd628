/*
 * Stand-in for the Backendless server, which cannot be had here: a small working replacement on
 * loopback that the real Backendless SDK talks to over its own AMF protocol (POST .../binary).
 * It serves PersistenceService find, create and save on tables seeded from a JSON data file.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import weborb.config.ORBConfig;
import weborb.message.Body;
import weborb.message.Header;
import weborb.message.Message;
import weborb.protocols.jsonrpc.JsonRequestParser;
import weborb.protocols.jsonrpc.JsonTextReader;
import weborb.reader.AnonymousObject;
import weborb.reader.ArrayType;
import weborb.reader.CacheableAdaptingTypeWrapper;
import weborb.reader.MessageDataReader;
import weborb.reader.NamedObject;
import weborb.types.IAdaptingType;
import weborb.util.io.Serializer;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendlessServer {
    /** The one where clause form the screens send: a column or relation path = 'value'. */
    private static final Pattern WHERE =
            Pattern.compile("\\s*([A-Za-z_]\\w*(?:\\.[A-Za-z_]\\w*)*)\\s*=\\s*'((?:[^']|'')*)'\\s*");

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private HttpServer http;

    /** Loads the tables from a JSON file: an object of table name to an array of rows. */
    @SuppressWarnings("unchecked")
    public BackendlessServer(String seedFile) throws Exception {
        ORBConfig.getORBConfig();
        weborb.util.log.Log.removeLogger("default");
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            JsonTextReader reader = new JsonTextReader(in);
            reader.moveToContent();
            Map<String, Object> seed = (Map<String, Object>) plain(JsonRequestParser.readJSON(reader));
            for (Map.Entry<String, Object> table : seed.entrySet()) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object row : (List<Object>) table.getValue())
                    rows.add((Map<String, Object>) row);
                tables.put(table.getKey(), rows);
            }
        }
    }

    /** Starts serving on loopback and returns the URL to give the SDK. */
    public String start() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    /** The tables as they are stored, for a run that reads back what was saved. */
    public Map<String, List<Map<String, Object>>> tables() {
        return tables;
    }

    private void handle(HttpExchange exchange) {
        try {
            Message request = new MessageDataReader().readMessage(exchange.getRequestBody());
            Map<String, Object> answer = new HashMap<>();
            try {
                answer.put("body", invoke(remotingMessage(plain(request.getRequestBodyData()))));
                answer.put("___class", "flex.messaging.messages.AcknowledgeMessage");
            } catch (IllegalArgumentException fault) {
                answer.put("___class", "flex.messaging.messages.ErrorMessage");
                answer.put("faultCode", "1000");
                answer.put("faultString", fault.getMessage());
                answer.put("faultDetail", fault.getMessage());
            }
            Message response = new Message(3.0f, new Header[0], new Body[]{new Body("null", "null", -1, null)});
            response.setRequestBodyData(answer);
            byte[] bytes = Serializer.toBytes(response, 1);
            exchange.getResponseHeaders().set("Content-Type", "application/x-amf");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> remotingMessage(Object data) {
        Object message = data instanceof List ? ((List<Object>) data).get(0) : data;
        return (Map<String, Object>) message;
    }

    @SuppressWarnings("unchecked")
    private synchronized Object invoke(Map<String, Object> message) {
        String operation = (String) message.get("operation");
        List<Object> args = (List<Object>) message.get("body");
        String table = (String) args.get(2);
        if ("find".equals(operation))
            return find(table, args.size() > 3 ? (Map<String, Object>) args.get(3) : null);
        if ("create".equals(operation) || "save".equals(operation))
            return save(table, (Map<String, Object>) args.get(3));
        // Only find, create and save are served. Any other operation comes back as a fault, where
        // the real service supports many more.
        throw new IllegalArgumentException("unknown operation " + operation);
    }

    private List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null)
            throw new IllegalArgumentException("Table not found by name '" + name + "'");
        return rows;
    }

    private Map<String, Object> find(String table, Map<String, Object> query) {
        List<Map<String, Object>> rows = table(table);
        // Only whereClause, offset and pageSize are read from the query. Other options such as
        // sort order or related properties are ignored here, while the real service applies them.
        String where = query == null ? null : (String) query.get("whereClause");
        Matcher clause = null;
        String literal = null;
        if (where != null) {
            clause = WHERE.matcher(where);
            if (!clause.matches())
                throw new IllegalArgumentException("Unreadable where clause: " + where);
            literal = clause.group(2).replace("''", "'");
        }
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Object value = clause == null ? null : value(row, clause.group(1));
            if (clause == null || value != null && literal.equals(value.toString()))
                found.add(typed(table, row));
        }
        int offset = number(query, "offset", 0);
        int pageSize = number(query, "pageSize", 10);
        List<Object> page = found.subList(Math.min(offset, found.size()), Math.min(offset + pageSize, found.size()));
        Map<String, Object> collection = new HashMap<>();
        collection.put("___class", "com.backendless.services.persistence.BackendlessCollection");
        collection.put("data", page.toArray());
        collection.put("offset", offset);
        collection.put("totalObjects", found.size());
        return collection;
    }

    private static int number(Map<String, Object> query, String key, int otherwise) {
        Object value = query == null ? null : query.get(key);
        return value instanceof Number ? ((Number) value).intValue() : otherwise;
    }

    /** Follows a column or a relation path (Category.objectId); names match case-insensitively. */
    @SuppressWarnings("unchecked")
    private static Object value(Map<String, Object> row, String path) {
        Object value = row;
        for (String name : path.split("\\.")) {
            if (!(value instanceof Map))
                return null;
            Object next = null;
            for (Map.Entry<String, Object> column : ((Map<String, Object>) value).entrySet())
                if (column.getKey().equalsIgnoreCase(name))
                    next = column.getValue();
            value = next;
        }
        return value;
    }

    /** A row as the SDK wants it: typed by its table, relations left out. */
    private static Map<String, Object> typed(String table, Map<String, Object> row) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> column : row.entrySet())
            if (!(column.getValue() instanceof Map))
                copy.put(column.getKey(), column.getValue());
        copy.put("___class", table);
        return copy;
    }

    private Map<String, Object> save(String table, Map<String, Object> entity) {
        List<Map<String, Object>> rows = tables.get(table);
        if (rows == null)
            tables.put(table, rows = new ArrayList<>());
        Map<String, Object> row = new LinkedHashMap<>(entity);
        row.remove("___class");
        Object id = row.get("objectId");
        // A known objectId replaces the whole stored row with the map sent, while the real service
        // updates only the properties sent. No created or updated timestamps are added, although
        // the real service fills them in.
        if (id != null)
            rows.removeIf(old -> id.equals(old.get("objectId")));
        else
            row.put("objectId", UUID.randomUUID().toString().toUpperCase());
        rows.add(row);
        return typed(table, row);
    }

    /** Turns what the SDK's readers give into plain maps, lists, strings and numbers. */
    private static Object plain(Object value) {
        if (value instanceof CacheableAdaptingTypeWrapper)
            return plain(((CacheableAdaptingTypeWrapper) value).getType());
        if (value instanceof NamedObject) {
            Object typed = plain(((NamedObject) value).getTypedObject());
            if (typed instanceof Map)
                ((Map<String, Object>) typed).put("___class", ((NamedObject) value).getObjectName());
            return typed;
        }
        if (value instanceof AnonymousObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Object entry : ((AnonymousObject) value).getProperties().entrySet())
                map.put((String) ((Map.Entry<?, ?>) entry).getKey(), plain(((Map.Entry<?, ?>) entry).getValue()));
            return map;
        }
        if (value instanceof ArrayType)
            return plain(((ArrayType) value).getArray());
        if (value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Object[]) value)
                list.add(plain(item));
            return list;
        }
        return value instanceof IAdaptingType ? ((IAdaptingType) value).defaultAdapt() : value;
    }
}
