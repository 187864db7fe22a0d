// Stand-in for the MYSQL library (MySQL over the MariaDB JDBC driver).
package classes;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

public class MYSQL {
    private String url, user, password;

    /** The timeout is in milliseconds. */
    public void setDatabase(String server, String database, String user, String password, String timeout) {
        url = "jdbc:mariadb://" + server + "/" + database + "?allowMultiQueries=true&connectTimeout=" + Integer.parseInt(timeout);
        this.user = user;
        this.password = password;
    }

    /** The rows of the first result set, the column names in row 0, each value as text. */
    public Object Query(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(url, user, password)) {
            return MSSQL.query(c, sql);
        }
    }

    public void ExecuteNonQuery(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(url, user, password); Statement st = c.createStatement()) {
            MSSQL.execute(st, sql);
        }
    }

    public Object TableList() throws Exception {
        try (Connection c = DriverManager.getConnection(url, user, password)) {
            return MSSQL.tables(c);
        }
    }
}
