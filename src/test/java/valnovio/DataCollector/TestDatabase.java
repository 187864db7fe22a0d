/*
 * Builds the same schema and seed rows either on an in-memory H2 database in SQL Server mode or on
 * a MariaDB server, so tests can run the app against either dialect. The static field type, set by
 * mssql() or mysql(), is the shared state: connect(), create(), exec() and use() all read it, so
 * one of those two calls must come first, and a later one switches every following helper to the
 * other database. create() turns the dialect-neutral TABLES and ROWS entries into real SQL by
 * swapping their #ID and #Key# markers, then sends the inserts through the same parameter binding
 * that exec() uses.
 */
package valnovio.DataCollector;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;

/**
 * The tests' databases. mssql(): the SQL Server stand-in (H2 in MSSQLServer mode, reached by classes.MSSQL through the
 * system property mssql.url); mysql(): the MariaDB that .ci/run starts. Each call drops and creates every table the
 * app uses and fills the base rows. exec(...) runs more SQL on the database chosen last; use(...) puts its connection
 * details and type into pdata's config; startConnected() starts the app connected to it. Values go in as parameters.
 */
public final class TestDatabase {
    /**
     * One account and database name serve both databases: connect() logs in with them and use()
     * writes them into the app's config, so the tests and the app meet on the same account.
     */
    public static final String DB = "datacollector", USER = "dc", PASSWORD = "dcpass";
    /**
     * Hosts written into the config by use(); the MariaDB one is also the host that connect()
     * dials, while the SQL Server value appears only in the config.
     */
    public static final String MSSQL_SERVER = "sqlserver-standin", MYSQL_SERVER = "127.0.0.1";
    /**
     * Dialect codes held in type and saved by use() as the app's database type setting.
     */
    public static final int MSSQL = 0, MYSQL = 1;
    /**
     * MSSQLServer mode accepts SQL Server syntax such as [Key] and IDENTITY, NON_KEYWORDS lets
     * Value and Key be plain column names, DB_CLOSE_DELAY=-1 keeps the in-memory database alive
     * after create() closes its connection, and the last two options keep identifier case but
     * ignore it when matching; {db} is a marker that connect() replaces with DB.
     */
    static final String H2_URL = "jdbc:h2:mem:{db};MODE=MSSQLServer;NON_KEYWORDS=VALUE,KEY;DB_CLOSE_DELAY=-1;"
            + "DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
    /**
     * Starts as MSSQL, so helpers called before mssql() or mysql() aim at the H2 database.
     */
    private static int type = MSSQL;

    // DriverManager looks drivers up once, in the Robolectric sandbox that asks first; each sandbox registers its own.
    static {
        try {
            // Loading each driver class registers it with DriverManager in this class loader; both
            // are loaded even if a test uses only one database.
            Class.forName("org.h2.Driver");
            Class.forName("org.mariadb.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            // A missing driver makes class initialisation fail, so every later use of TestDatabase
            // in the same class loader fails as well.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Each entry is a table name, a space, then the column list; #ID stands for the dialect's
     * auto-numbered primary key and #Key# for the quoted column name Key, and create() fills in
     * both.
     */
    private static final String[] TABLES = {
        "System (Version VARCHAR(20), ProductID INT)",
        "Configuration (ID #ID, #Key# VARCHAR(50), Value VARCHAR(255))",
        "Goods (ID #ID, Code VARCHAR(50), BarCode1 VARCHAR(50), BarCode2 VARCHAR(50), BarCode3 VARCHAR(255),"
            + " Catalog1 VARCHAR(50), Catalog2 VARCHAR(50), Catalog3 VARCHAR(50), Name VARCHAR(255), Name2 VARCHAR(255),"
            + " Description VARCHAR(255), Measure1 VARCHAR(20), Measure2 VARCHAR(20), Ratio DOUBLE, PriceIn DOUBLE,"
            + " PriceOut1 DOUBLE, PriceOut2 DOUBLE, PriceOut3 DOUBLE, PriceOut4 DOUBLE, PriceOut5 DOUBLE, PriceOut6 DOUBLE,"
            + " PriceOut7 DOUBLE, PriceOut8 DOUBLE, PriceOut9 DOUBLE, PriceOut10 DOUBLE, MinQtty DOUBLE, NormalQtty DOUBLE,"
            + " Type VARCHAR(10), isRecipe VARCHAR(10), TaxGroup INT, isVeryUsed INT, GroupID INT, Deleted VARCHAR(10),"
            + " Source VARCHAR(50))",
        "Store (ID #ID, ObjectID INT, GoodID INT, Qtty DOUBLE, Price DOUBLE, Lot VARCHAR(50), LotID INT, LotOrder INT)",
        "Operations (ID #ID, OperType INT, Acct INT, PartnerID INT, ObjectID INT, OperatorID INT, GoodID INT, Qtty DOUBLE,"
            + " Sign INT, PriceIn DOUBLE, PriceOut DOUBLE, VATIn VARCHAR(50), VATOut VARCHAR(50), Discount DOUBLE,"
            + " CurrencyID INT, CurrencyRate DOUBLE, Date DATETIME, Lot VARCHAR(50), LotID INT, Note VARCHAR(255),"
            + " SrcDocID INT, UserID INT, UserRealTime DATETIME)",
        "Payments (ID #ID, OperType INT, Acct INT, PartnerID INT, Qtty DOUBLE, Mode INT, Sign INT, Date DATETIME, UserID INT,"
            + " ObjectID INT, UserRealTime DATETIME, Type INT, TransactionNumber VARCHAR(50), EndDate DATETIME)",
        "NextAcct (ID #ID, NextAcct VARCHAR(50))",
        "Objects (ID #ID, Code VARCHAR(50), Name VARCHAR(255), Name2 VARCHAR(255), PriceGroup INT, IsVeryUsed INT,"
            + " GroupID INT, Deleted INT)",
        "Partners (ID #ID, Code VARCHAR(50), Company VARCHAR(255), Company2 VARCHAR(255), MOL VARCHAR(255), MOL2 VARCHAR(255),"
            + " City VARCHAR(255), City2 VARCHAR(255), Address VARCHAR(255), Address2 VARCHAR(255), Phone VARCHAR(50),"
            + " Phone2 VARCHAR(50), Fax VARCHAR(50), eMail VARCHAR(255), TaxNo VARCHAR(50), Bulstat VARCHAR(50),"
            + " BankName VARCHAR(255), BankCode VARCHAR(50), BankAcct VARCHAR(50), BankVATName VARCHAR(255),"
            + " BankVATCode VARCHAR(50), BankVATAcct VARCHAR(50), PriceGroup INT, Discount DOUBLE, Type INT, IsVeryUsed INT,"
            + " UserID INT, GroupID INT, UserRealTime DATETIME, Deleted INT, CardNumber VARCHAR(50), Note1 VARCHAR(255),"
            + " Note2 VARCHAR(255), PaymentDays INT)",
        "Users (ID #ID, Code VARCHAR(50), Name VARCHAR(255), Name2 VARCHAR(255), IsVeryUsed INT, GroupID INT, Deleted INT,"
            + " UserLevel INT, CardNumber VARCHAR(50), Password VARCHAR(255), PriceGroup INT)",
        "VATGroups (ID #ID, Code INT, VATValue DOUBLE)",
    };

    /**
     * Each row is one INSERT followed by its values in placeholder order, and the number of values
     * must match the number of ? marks; for example, the Configuration insert has three pairs, so
     * six marks and six strings. IDs are left to the identity columns.
     */
    private static final Object[][] ROWS = {
        {"INSERT INTO System (Version, ProductID) VALUES (?, ?)", "3.07", 1},
        {"INSERT INTO Configuration (#Key#, Value) VALUES (?, ?), (?, ?), (?, ?)",
            "configkey20", "1", "configkey23", "0", "configkey48", "0"},
        {"INSERT INTO Objects (Code, Name, Name2, PriceGroup, IsVeryUsed, GroupID, Deleted) VALUES"
            + " (?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?)", "1", "Base", "Base", 1, 0, 1, 0, "2", "Shop", "Shop", 2, 0,
            1, 0, "3", "Warehouse", "Warehouse", 1, 0, 1, 0},
        {"INSERT INTO Partners (Code, Company, Company2, PriceGroup, Discount, Deleted) VALUES (?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?)",
            "1", "Retail customer", "Retail customer", 1, 0, 0, "2", "Supplier Ltd", "Supplier Ltd", 2, 0, 0},
        {"INSERT INTO Users (Code, Name, Name2, IsVeryUsed, GroupID, Deleted, UserLevel, Password, PriceGroup) VALUES"
            + " (?, ?, ?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            "1", "Administrator", "Administrator", 0, 1, 0, 0, "", 1, "2", "Clerk", "Clerk", 0, 1, 0, 1, "", 1},
        {"INSERT INTO VATGroups (Code, VATValue) VALUES (?, ?), (?, ?)", 1, 20, 2, 9},
        {"INSERT INTO Goods (Code, BarCode1, BarCode2, BarCode3, Name, Name2, Measure1, Measure2, Ratio, PriceIn, PriceOut1,"
            + " PriceOut2, MinQtty, NormalQtty, TaxGroup, isVeryUsed, GroupID, Deleted) VALUES"
            + " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            "1001", "4006381333931", "", "", "Pencil", "Pencil", "pc", "pc", 1, 0.5, 1.2, 1.1, 0, 0, 1, 0, 1, "0"},
        {"INSERT INTO Store (ObjectID, GoodID, Qtty, Price, Lot, LotID, LotOrder) VALUES (?, ?, ?, ?, ?, ?, ?)",
            2, 1, 10, 0.5, " ", 1, 1},
        {"INSERT INTO NextAcct (NextAcct) VALUES (?)", "S0000000001"},
    };

    /**
     * Only static helpers; no instances.
     */
    private TestDatabase() {}

    /** The SQL Server stand-in, with the tables and base rows. */
    public static void mssql() throws Exception {
        // Set before create() and before the app starts; the value still holds the {db} marker,
        // which in this class only connect() fills in.
        System.setProperty("mssql.url", H2_URL);
        // type must change before create(), because create() and the connect() inside it read it
        // to pick the dialect.
        type = MSSQL;
        create();
    }

    /** The MariaDB database, with the tables and base rows. */
    public static void mysql() throws Exception {
        // Needs MariaDB listening on MYSQL_SERVER with the dc account and the datacollector
        // database already present; otherwise connect() throws and nothing is created.
        type = MYSQL;
        create();
    }

    /** Runs the statement with its values as parameters on the database chosen last. */
    public static void exec(String sql, Object... params) throws Exception {
        // Each call opens and closes its own connection; JDBC connections start in auto-commit
        // mode, so the change is committed before exec returns and the app's own connection sees
        // it.
        try (Connection c = connect()) {
            run(c, sql, params);
        }
    }

    private static void run(Connection c, String sql, Object... params) throws Exception {
        try (PreparedStatement st = c.prepareStatement(sql)) {
            // JDBC parameter indexes start at 1, so params[0] binds to the first ?; setObject lets
            // the driver pick the SQL type from the Java type, for example "3.07" as text and 1 as
            // an integer.
            for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
            // execute() accepts any kind of statement; any result set is discarded when the
            // statement closes.
            st.execute();
        }
    }

    /** Puts server, database, user, password and type of the database chosen last into pdata's config and saves it. */
    public static void use() throws Exception {
        // type picks the host, so the config points at whichever database was chosen last.
        pdata._configmap.Put(pdata._cfg_server, type == MSSQL ? MSSQL_SERVER : MYSQL_SERVER);
        pdata._configmap.Put(pdata._cfg_database, DB);
        pdata._configmap.Put(pdata._cfg_user, USER);
        pdata._configmap.Put(pdata._cfg_password, PASSWORD);
        // Stored as the int code 0 or 1, taken from MSSQL or MYSQL.
        pdata._configmap.Put(pdata._cfg_dbtype, type);
        // Saved through main.processBA; startConnected() calls use() only after
        // AppStartTest.start().
        pdata._saveconfiguration(main.processBA);
    }

    /** The app of a user who set up the database chosen last: started, details saved, started again, connected, lists loaded. */
    public static void startConnected() throws Exception {
        // The app is started once before use(), so the config is saved from a running app and then
        // read back by the second start.
        AppStartTest.start();
        use();
        main._scanner._scanintent._stop_listen(); // a new process starts with no receivers
        // Cleared so that the second start() begins without the first run's processBA.
        main.processBA = null;
        AppStartTest.start();
        // Waits until the connection flag is set, the VAT map is non-empty and the SQL connector
        // is idle, so no load is still running when the test continues.
        AppStartTest.await(() -> pdata._dbconnectionok && pdata._vatmap.getSize() > 0 && !main._sqlconnector._busy);
    }

    static Connection connect() throws Exception {
        return type == MSSQL ? DriverManager.getConnection(H2_URL.replace("{db}", DB), USER, PASSWORD)
                : DriverManager.getConnection("jdbc:mariadb://" + MYSQL_SERVER + "/" + DB, USER, PASSWORD);
    }

    private static void create() throws Exception {
        // Dialect pieces for the markers: SQL Server's IDENTITY versus MariaDB's AUTO_INCREMENT,
        // and brackets versus backticks to quote Key.
        String id = type == MSSQL ? "INT IDENTITY PRIMARY KEY" : "INT AUTO_INCREMENT PRIMARY KEY";
        String key = type == MSSQL ? "[Key]" : "`Key`";
        try (Connection c = connect(); Statement st = c.createStatement()) {
            for (String t : TABLES) {
                // The table name is everything before the first space, so "System (Version
                // VARCHAR(20), ProductID INT)" gives System; every TABLES entry must therefore put
                // a space right after the name.
                String name = t.substring(0, t.indexOf(' '));
                // Dropping first gives empty tables whose identities restart at 1 on every call,
                // so the three Objects get IDs 1 to 3 and the Goods row gets ID 1, the IDs that
                // the Store row names.
                st.execute("DROP TABLE IF EXISTS " + name);
                // For example, on MSSQL "NextAcct (ID #ID, NextAcct VARCHAR(50))" becomes CREATE
                // TABLE NextAcct (ID INT IDENTITY PRIMARY KEY, NextAcct VARCHAR(50)).
                st.execute("CREATE TABLE " + t.replace("#ID", id).replace("#Key#", key));
            }
            // Rows go in ROWS order on the same connection; element 0 is the SQL, and copyOfRange
            // passes elements 1 to the end as its parameters. Only the Configuration insert uses
            // #Key#.
            for (Object[] r : ROWS) run(c, ((String) r[0]).replace("#Key#", key), Arrays.copyOfRange(r, 1, r.length));
        }
    }
}
