// Stand-in for the MSSQL library (SQL Server over the jTDS JDBC driver); system property mssql.url gives another URL form.
package classes;

import anywheresoftware.b4a.objects.collections.List;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MSSQL {
    private String url, user, password;

    /** The timeout is in milliseconds. */
    public void setDatabase(String server, String database, String user, String password, String timeout) {
        String form = System.getProperty("mssql.url");
        if (form != null) {
            url = form.replace("{db}", database);
        } else {
            url = "jdbc:jtds:sqlserver://" + server + "/" + database + ";loginTimeout=" + Integer.parseInt(timeout) / 1000;
        }
        this.user = user;
        this.password = password;
    }

    /** The rows of the first result set, the column names in row 0, each value as text. */
    public Object Query(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(url, user, password)) {
            return query(c, chosen(c, sql));
        }
    }

    private static final Pattern IF_ELSE = Pattern.compile("(?is)\\s*IF\\s+(.+?)\\s+(SELECT\\b.+?)\\s+ELSE\\s+(SELECT\\b.+)");

    /** Of a batch IF condition SELECT ... ELSE SELECT ..., the SELECT the condition chooses, as SQL Server runs it; other SQL as it is. */
    private static String chosen(Connection c, String sql) throws Exception {
        Matcher m = IF_ELSE.matcher(sql);
        if (!m.matches()) return sql;
        try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery("SELECT CASE WHEN " + m.group(1) + " THEN 1 ELSE 0 END")) {
            rs.next();
            return rs.getInt(1) == 1 ? m.group(2) : m.group(3);
        }
    }

    /**
     * Runs a batch as SQL Server does, one statement after the other, also where no ";" parts them. The flag is
     * passed as False by the only caller; nothing depends on it.
     */
    public void ExecuteNonQuery(String sql, boolean flag) throws Exception {
        try (Connection c = DriverManager.getConnection(url, user, password); Statement st = c.createStatement()) {
            for (String statement : statements(sql)) execute(st, statement);
        }
    }

    /** Runs sql and reads past every result it gives. */
    static void execute(Statement st, String sql) throws Exception {
        boolean isResultSet = st.execute(sql);
        while (isResultSet || st.getUpdateCount() != -1) isResultSet = st.getMoreResults();
    }

    private static final Pattern STATEMENT = Pattern.compile("(?i)(INSERT|UPDATE|DELETE)\\b");

    /** The batch cut before each INSERT, UPDATE or DELETE that starts a word outside quotes and brackets. */
    private static ArrayList<String> statements(String sql) {
        ArrayList<String> out = new ArrayList<String>();
        Matcher m = STATEMENT.matcher(sql);
        int depth = 0, start = 0;
        boolean quoted = false;
        for (int i = 0; i < sql.length(); i++) {
            char ch = sql.charAt(i);
            if (ch == '\'') quoted = !quoted;
            if (quoted) continue;
            if (ch == '(') depth++;
            if (ch == ')') depth--;
            if (depth == 0 && i > start && !Character.isJavaIdentifierPart(sql.charAt(i - 1)) && m.region(i, sql.length()).lookingAt()) {
                if (sql.substring(start, i).trim().length() > 0) out.add(sql.substring(start, i));
                start = i;
            }
        }
        if (sql.substring(start).trim().length() > 0) out.add(sql.substring(start));
        return out;
    }

    public Object TableList() throws Exception {
        try (Connection c = DriverManager.getConnection(url, user, password)) {
            return tables(c);
        }
    }

    static List query(Connection c, String sql) throws Exception {
        List rows = new List();
        rows.Initialize();
        try (Statement st = c.createStatement()) {
            boolean isResultSet = st.execute(sql);
            while (!isResultSet && st.getUpdateCount() != -1) isResultSet = st.getMoreResults();
            if (!isResultSet) return rows;
            try (ResultSet rs = st.getResultSet()) {
                ResultSetMetaData md = rs.getMetaData();
                ArrayList<Object> header = new ArrayList<Object>();
                for (int i = 1; i <= md.getColumnCount(); i++) header.add(md.getColumnLabel(i));
                rows.Add(header);
                while (rs.next()) {
                    ArrayList<Object> row = new ArrayList<Object>();
                    for (int i = 1; i <= md.getColumnCount(); i++) row.add(rs.getString(i));
                    rows.Add(row);
                }
            }
        }
        return rows;
    }

    static List tables(Connection c) throws Exception {
        List names = new List();
        names.Initialize();
        try (ResultSet rs = c.getMetaData().getTables(c.getCatalog(), null, "%", new String[] {"TABLE"})) {
            while (rs.next()) names.Add(rs.getString("TABLE_NAME"));
        }
        return names;
    }
}
