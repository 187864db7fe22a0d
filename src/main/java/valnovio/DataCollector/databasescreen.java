/*
 * Builds and runs a database-connection settings screen: a title label, a scrolling stack of five
 * input cards (database type, server, user, password, database name) and a save bar, all inside
 * mainPanel. Each text or choice change is written straight into pdata._configmap and saved, and
 * loadSettings fills the cards back from that map. Saving, or pressing Enter on the database-name
 * card, runs a connection test. That test strips spaces from the four text fields, asks the main
 * module to connect, then reports the result in a dialog. _initialize must run before
 * _build_dbscreen, which builds only while the scroll panel is empty.
 */
package valnovio.DataCollector;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class databasescreen extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    /**
     * Root container of the screen. It gets its size only when _build_dbscreen adds it to the host
     * panel, and _destroy_databasescreen detaches it again.
     */
    public PanelWrapper mainPanel = null;
    public Common __c = null;

    // UI Components
    public LabelWrapper titleLabel = null;
    /**
     * Holds the view of the most recently added card; addCard reads its top and height to size the
     * scroll panel.
     */
    public ConcreteViewWrapper lastCardView = null;
    /**
     * Initialized in _initialize with an inner panel one screen tall; addCard then resizes that
     * inner panel to fit the cards.
     */
    public ScrollViewWrapper scrollView = null;

    // Dimensions
    public int headerHeight = 0;
    /**
     * Starts at 82dip from _class_globals; _build_dbscreen replaces it with a share of the screen
     * height chosen by font size.
     */
    public int cardHeight = 0;
    /**
     * Zero until _build_dbscreen derives it from cardHeight.
     */
    public int bottomBarHeight = 0;

    // Card Edits
    public cardedit serverCard = null;
    /**
     * The five cards are created in _class_globals, initialized with their keys in _build_dbscreen
     * and emptied in _destroy_databasescreen.
     */
    public cardedit databaseCard = null;
    public cardedit userCard = null;
    public cardedit passwordCard = null;
    public cardedit dbTypeCard = null;

    // Buttons
    public ButtonWrapper saveButton = null;
    /**
     * Normal and pressed backgrounds of the save button; _save_click swaps between them while a
     * test starts.
     */
    public ColorDrawable buttonBackground = null;
    public ColorDrawable buttonPressedBackground = null;

    // Module references
    public dateutils dateUtils = null;
    public main mainModule = null;
    public databasegatewayservice databaseGatewayService = null;
    public datatypes datatypes = null;
    public pdata pData = null;
    public helpers helpers = null;
    public imageresources imageResources = null;
    public logger logger = null;
    public mibadge miBadge = null;
    public queries queries = null;
    public utilities utilities = null;
    public b4xcollections b4xCollections = null;
    public httputils2service httpUtils2Service = null;
    public xuiviewsutils xuiViewsUtils = null;

    /**
     * Shared by every instance. It is filled from the class's methods by the first instance whose
     * BA is created, then reused by later ones.
     */
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA ba) throws Exception {
        // The BA is created only once per instance, so a second _initialize keeps the existing
        // one. The htSubs check below loads the method table only while the static cache is still
        // empty.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.DataCollector.databasescreen");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }

        }
        // Runs class_globals, the sub that creates the wrapper objects. It uses reflection when
        // the runtime reports shell mode and otherwise raises the event through the BA;
        // _initialize then initializes some of those wrappers.
        if (BA.isShellModeRuntimeCheck(this.ba))
            getClass().getMethod("_class_globals", databasescreen.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Records the sender in BA.senderHolder and reports SubNotFound for every name, so this method
     * itself never runs a sub.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Stacks cards by how many views the scroll panel already holds. With cardHeight 100, the
     * third card (2 views present) gets top 200 and height 100. The panel height becomes the last
     * card's bottom plus 2dip (300 + 2dip), so this assumes the scroll panel holds only cards
     * added here.
     */
    public String addCard(cardedit card, String label, String value, CanvasWrapper.BitmapWrapper icon,
            boolean readOnly, boolean hideSpinner) throws Exception {

        // Initialize card background
        card._setbackgroundcolors(pdata._color_rowtable, pdata._color_rowtable);

        // Add card panel to scroll panel
        scrollView.getPanel().AddView((android.view.View) (card._getview().getObject()),
                0,
                (int) (cardHeight * scrollView.getPanel().getNumberOfViews()),
                (int) (mainPanel.getWidth()),
                (int) (cardHeight));

        // Configure card properties
        card._layoutwithicon(label, icon, readOnly, hideSpinner);
        card._settext(value);

        // Track last card for height calculation
        lastCardView = card._getview();

        // Set scroll panel height based on last card
        scrollView.getPanel().setHeight((int) (lastCardView.getTop() + lastCardView.getHeight()
                + Common.DipToCurrent(2)));

        return "";
    }

    /**
     * Returns the root panel. Before _build_dbscreen it is initialized but not attached to any
     * parent.
     */
    public PanelWrapper getMainPanel() throws Exception {
        return mainPanel;
    }

    /**
     * Builds the screen once: if the scroll panel already has cards, it returns without re-adding
     * views or reloading settings. cardHeight must be set before bottomBarHeight and before any
     * addCard, since both read it.
     */
    public String _build_dbscreen(anywheresoftware.b4a.objects.PanelWrapper panel) throws Exception {

        // Early exit if already initialized
        if (scrollView.getPanel().getNumberOfViews() > 0) {
            // Returning here also skips loadSettings and _show_dbscreen, so a second call neither
            // reloads the cards nor marks this screen as current.
            return "";
        }

        // Row height depends on the current font size
        switch (BA.switchObjectToInt(pdata._fontsize,
                0,
                1,
                2,
                3,
                4,
                5,
                6,
                7,
                8,
                9,
                10,
                11,
                12,
                13,
                14,
                15,
                16)) {
            // The cases equal pdata._fontsize because the listed values are 0..16 in order. Any
            // other size matches no case and keeps the previous cardHeight, 82dip after
            // _class_globals. The percentages are of the screen height: 5% at sizes 0-1 up to 12%
            // at 15-16.
            case 0:
                cardHeight = (int) Common.PerYToCurrent(5, ba);
                break;
            case 1:
                cardHeight = (int) Common.PerYToCurrent(5, ba);
                break;
            case 2:
                cardHeight = (int) Common.PerYToCurrent(6, ba);
                break;
            case 3:
                cardHeight = (int) Common.PerYToCurrent(6, ba);
                break;
            case 4:
                cardHeight = (int) Common.PerYToCurrent(7, ba);
                break;
            case 5:
                cardHeight = (int) Common.PerYToCurrent(7, ba);
                break;
            case 6:
                cardHeight = (int) Common.PerYToCurrent(8, ba);
                break;
            case 7:
                cardHeight = (int) Common.PerYToCurrent(8, ba);
                break;
            case 8:
                cardHeight = (int) Common.PerYToCurrent(8, ba);
                break;
            case 9:
                cardHeight = (int) Common.PerYToCurrent(9, ba);
                break;
            case 10:
                cardHeight = (int) Common.PerYToCurrent(9, ba);
                break;
            case 11:
                cardHeight = (int) Common.PerYToCurrent(9, ba);
                break;
            case 12:
                cardHeight = (int) Common.PerYToCurrent(10, ba);
                break;
            case 13:
                cardHeight = (int) Common.PerYToCurrent(11, ba);
                break;
            case 14:
                cardHeight = (int) Common.PerYToCurrent(11, ba);
                break;
            case 15:
                cardHeight = (int) Common.PerYToCurrent(12, ba);
                break;
            case 16:
                cardHeight = (int) Common.PerYToCurrent(12, ba);
                break;
        }
        ;

        // Set component heights and spacing
        // Save bar is 1.2 rows, truncated: cardHeight 100 gives 120.
        bottomBarHeight = (int) (cardHeight * 1.20);

        // Create button background drawables with rounded corners
        // The Initialize2 arguments are fill colour, corner radius and border width, plus a
        // transparent border colour.
        buttonBackground.Initialize2(
                pdata._color_rowtable,
                Common.DipToCurrent(8),
                Common.DipToCurrent(8),
                anywheresoftware.b4a.keywords.constants.Colors.Transparent);
        buttonPressedBackground.Initialize2(
                pdata._color_button_pressed,
                Common.DipToCurrent(8),
                Common.DipToCurrent(8),
                anywheresoftware.b4a.keywords.constants.Colors.Transparent);

        // Create main panel container
        panel.AddView((android.view.View) (mainPanel.getObject()), 0, 0,
                (int) (panel.getWidth()), (int) (panel.getHeight()));
        // Black fills the root panel behind the title, the cards and the save bar.
        mainPanel.setColor(anywheresoftware.b4a.keywords.constants.Colors.Black);

        // Create and configure buttons
        saveButton.Initialize(ba, "Save");

        // The button was initialized with event prefix Save, so a tap is handled by _save_click;
        // its caption comes from the translator.
        saveButton.setText(BA.ObjectToCharSequence(main._translator._translate("lblCheckNSave")));

        // Text size is the configured font size plus 8, so a stored 14 gives 22; the title below
        // uses the same rule.
        saveButton.setTextSize((float) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize)) + 8));

        // Starts with the normal drawable; the pressed one is applied only while a save is
        // starting.
        saveButton.setBackground(buttonBackground.getObject());

        saveButton.setTextColor(pdata._color_button_text);

        // Create title label
        titleLabel.Initialize(ba, "");

        // Layout components
        mainPanel.AddView((android.view.View) (titleLabel.getObject()), 0, 0,
                (int) (mainPanel.getWidth()), (int) (headerHeight));
        // mainPanel was added to panel above, so its width and height are valid here. The scroll
        // view fills the gap between title and save bar: a height of 1000 with headerHeight 128
        // and bottomBarHeight 120 leaves 752.
        mainPanel.AddView((android.view.View) (scrollView.getObject()), 0, (int) (headerHeight),
                (int) (mainPanel.getWidth()),
                (int) (mainPanel.getHeight() - (headerHeight + bottomBarHeight)));

        // Configure title label
        titleLabel.setText(BA.ObjectToCharSequence(main._translator._translate("lblDatabaseName")));

        titleLabel.setGravity(anywheresoftware.b4a.keywords.constants.Gravity.CENTER);

        titleLabel.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.White);

        titleLabel.setTextSize((float) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize)) + 8));

        // Initialize card views with their respective keys and types
        serverCard._initialize(ba, this, "ServerAdr", false, true, true);
        databaseCard._initialize(ba, this, "DBName", false, true, true);
        userCard._initialize(ba, this, "DBUser", false, true, true);
        passwordCard._initialize(ba, this, "DBPass", true, true, true);
        dbTypeCard._initialize(ba, this, "DataBType", true, false, true);

        // Add card views with labels, titles and icons
        addCard(dbTypeCard,
                main._translator._translate("lblDBType"),
                "",
                imageresources._iconitemserver, true, false);

        // Call order fixes the stacking: database type at top 0, then server, user, password, and
        // database name at four card heights down. The Enter handlers move focus in that same
        // order, server to user to password to database name, where Enter starts a test.
        addCard(serverCard,
                main._translator._translate("lblServer"),
                "",
                imageresources._iconserver, false, true);

        addCard(userCard,
                main._translator._translate("lblUserName"),
                "",
                imageresources._iconname, false, true);

        addCard(passwordCard,
                main._translator._translate("lblPassword"),
                "",
                imageresources._iconpassword, false, true);

        addCard(databaseCard,
                main._translator._translate("lblDatabaseName"),
                "",
                imageresources._icondatabase, false, true);

        // Added after the scroll view, its top is the mainPanel height minus bottomBarHeight,
        // exactly where the scroll view ends. The two therefore fill the area below the title
        // without overlap.
        mainPanel.AddView((android.view.View) (saveButton.getObject()), 0,
                (int) (mainPanel.getHeight() - bottomBarHeight),
                (int) (mainPanel.getWidth()),
                (int) (bottomBarHeight));

        // Database type options
        dbTypeCard._additem("MS SQL");
        // The stored database type is the item index, written by _databtype_itemclick and restored
        // by loadSettings, so MS SQL is 0 and MY SQL is 1. Reordering or inserting items would
        // change which type a saved index selects.
        dbTypeCard._additem("MY SQL");

        // Runs after the cards are laid out and the type list is filled, so loadSettings can set
        // texts and a selected index on them.
        loadSettings();
        // Marks this screen as current, the condition Test_Connect checks before it shows any
        // dialog.
        _show_dbscreen();
        return "";
    }

    /**
     * Creates fresh, uninitialized wrappers and resets the dimensions. It runs from
     * innerInitialize, before _initialize initializes scrollView and mainPanel. headerHeight keeps
     * the 64dip set here, since nothing in this class changes it later.
     */
    public String _class_globals() throws Exception {
        // Helper layout view references
        mainPanel = new PanelWrapper();
        titleLabel = new LabelWrapper();
        lastCardView = new ConcreteViewWrapper();
        scrollView = new ScrollViewWrapper();

        // Layout dimensions
        headerHeight = Common.DipToCurrent(64);
        cardHeight = Common.DipToCurrent(82);
        bottomBarHeight = 0;

        // Settings card view references
        serverCard = new cardedit();
        databaseCard = new cardedit();
        userCard = new cardedit();
        passwordCard = new cardedit();
        dbTypeCard = new cardedit();

        // Buttons
        saveButton = new ButtonWrapper();

        // Button drawables
        buttonBackground = new ColorDrawable();
        buttonPressedBackground = new ColorDrawable();

        return "";
    }

    /**
     * Asks the main module to close the screen through Close_DBScreen, the same sub Test_Connect
     * calls after an accepted success dialog.
     */
    public String _close_dbscreen_click() throws Exception {
        Common.CallSubNew(ba, main.getObject(), "Close_DBScreen");
        return "";
    }

    /**
     * A long click does nothing.
     */
    public String _close_dbscreen_longclick() throws Exception {

        return "";
    }

    /**
     * Only the index is stored, and the config is saved at once; the value argument is ignored.
     */
    public String _databtype_itemclick(int index, Object value) throws Exception {
        pdata._configmap.Put(pdata._cfg_dbtype, index);
        pdata._saveconfiguration(ba);
        return "";
    }

    /**
     * Removes every space, not just leading and trailing ones. It then starts a connection test,
     * as this is the last card in the Enter order.
     */
    public String _dbname_enterpressed() throws Exception {
        if (databaseCard._edtcontent.getText().contains(" ")) {
            databaseCard._edtcontent
                    .setText(BA.ObjectToCharSequence(databaseCard._edtcontent.getText().replace(" ", "")));
        }
        ;
        _test_connect();
        return "";
    }

    /**
     * Every change is stored trimmed, except blank to blank. Clearing a non-blank field stores an
     * empty string. The same rule applies to the user, password and server handlers.
     */
    public String _dbname_textchanged(String old, String newText) throws Exception {
        if (old.trim().length() > 0 || newText.trim().length() > 0) {
            // trim removes only the ends, so inner spaces are stored as typed until an Enter
            // handler or Test_Connect removes them. An old "ab" and a new " a b " stores "a b".
            pdata._configmap.Put(pdata._cfg_database, newText.trim());
            pdata._saveconfiguration(ba);
        }
        return "";
    }

    /**
     * Strips all spaces from the password, then moves focus to the database-name card.
     */
    public String _dbpass_enterpressed() throws Exception {
        if (passwordCard._edtcontent.getText().contains(" ")) {
            passwordCard._edtcontent
                    .setText(BA.ObjectToCharSequence(passwordCard._edtcontent.getText().replace(" ", "")));
        }
        ;
        databaseCard._edtcontent.RequestFocus();
        // Putting the selection start at the text length places the caret after the existing text;
        // an empty field gives position 0.
        databaseCard._edtcontent.setSelectionStart(databaseCard._edtcontent.getText().length());
        return "";
    }

    public String _dbpass_textchanged(String old, String newText) throws Exception {
        if (old.trim().length() > 0 || newText.trim().length() > 0) {
            pdata._configmap.Put(pdata._cfg_password, newText.trim());
            pdata._saveconfiguration(ba);
        }
        return "";
    }

    /**
     * Strips all spaces from the user name, then moves focus to the password card.
     */
    public String _dbuser_enterpressed() throws Exception {
        if (userCard._edtcontent.getText().contains(" ")) {
            userCard._edtcontent.setText(BA.ObjectToCharSequence(userCard._edtcontent.getText().replace(" ", "")));
        }
        ;
        passwordCard._edtcontent.RequestFocus();
        passwordCard._edtcontent.setSelectionStart(passwordCard._edtcontent.getText().length());
        return "";
    }

    public String _dbuser_textchanged(String old, String newText) throws Exception {
        if (old.trim().length() > 0 || newText.trim().length() > 0) {
            pdata._configmap.Put(pdata._cfg_user, newText.trim());
            pdata._saveconfiguration(ba);
        }
        return "";
    }

    /**
     * Removes the screen's children, detaches mainPanel from its parent, then clears each card's
     * container. _build_dbscreen can only rebuild afterwards if the scroll panel is empty again,
     * since its guard counts the scroll panel's views.
     */
    public String _destroy_databasescreen() throws Exception {
        mainPanel.RemoveAllViews();
        mainPanel.RemoveView();
        serverCard._clearcontainer();
        databaseCard._clearcontainer();
        userCard._clearcontainer();
        passwordCard._clearcontainer();
        dbTypeCard._clearcontainer();
        return "";
    }

    /**
     * Must run before _build_dbscreen. innerInitialize creates the wrappers, and the two calls
     * below initialize the scroll view and the root panel that the build uses.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        // Initialize scroll view
        scrollView.Initialize(this.ba, Common.PerYToCurrent(100, this.ba));

        // Create main panel container
        mainPanel.Initialize(this.ba, "fake");
        return "";
    }

    /**
     * Reloads the stored config, then copies non-blank values into the cards. A blank value leaves
     * a card's current text untouched rather than clearing it.
     */
    public String loadSettings() throws Exception {
        pdata._load_config(ba);
        // Sanitize server address
        String server = BA.ObjectToString(pdata._configmap.Get(pdata._cfg_server))
                .replace(" ", "");
    
        // The server value has every space removed, while the other fields are only trimmed at the
        // ends.
        if (server.trim().length() > 0) {
            serverCard._settext(server.trim());
        }
    
        // Set database name
        String database = BA.ObjectToString(pdata._configmap.Get(pdata._cfg_database));
        if (database.trim().length() > 0) {
            databaseCard._settext(database.trim());
        }
    
        // Set username
        String user = BA.ObjectToString(pdata._configmap.Get(pdata._cfg_user));
        if (user.trim().length() > 0) {
            userCard._settext(user.trim());
        }
    
        // Set password
        String password = BA.ObjectToString(pdata._configmap.Get(pdata._cfg_password));
        if (password.trim().length() > 0) {
            passwordCard._settext(password.trim());
        }
        
        // Update last used connection details in pdata
        if (pdata._configmap.ContainsKey(pdata._cfg_last_database)) {
            pdata._lastdatabase = BA.ObjectToString(pdata._configmap.Get(pdata._cfg_last_database));
        }
        
        if (pdata._configmap.ContainsKey(pdata._cfg_last_dbserver)) {
            pdata._lastdbserver = BA.ObjectToString(pdata._configmap.Get(pdata._cfg_last_dbserver));
        }
    
        // Set database type
        String dbType = BA.ObjectToString(pdata._configmap.Get(pdata._cfg_dbtype));
        // The index may come back as text such as "1" or "1.0". Parsing as a double and casting
        // handles both, giving 1, and an empty value leaves the selection as it is.
        if (dbType.length() > 0) {
            dbTypeCard._setselectedindex((int) (Double.parseDouble(dbType)));
        }
    
        return "";
    }

    /**
     * Starts the click handler as a resumable sub. It runs until its first Sleep and returns, then
     * finishes later on the message loop.
     */
    public void _save_click() throws Exception {
        new ResumableSub_Save_Click(this).resume(ba, null);
    }

    /**
     * A tap while the button is disabled ends at once through state 4. Otherwise it shows the
     * pressed background and runs _test_connect until that first suspends or ends. After a 100 ms
     * wait it re-enables the button and restores the normal background.
     */
    public static class ResumableSub_Save_Click extends BA.ResumableSub {
        public ResumableSub_Save_Click(databasescreen parent) {
            this.parent = parent;
        }

        databasescreen parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // Each case sets the next state and either breaks to continue the loop or returns to
            // suspend. Sleep and WaitFor call resume again later, entering at the state set just
            // before the return.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        if (parent.saveButton.getEnabled()) {
                            this.state = 3;
                        }
                        ;
                        break;
                    case 3:
                        this.state = 4;
                        parent.saveButton.setBackground(parent.buttonPressedBackground.getObject());
                        // _test_connect disables the button itself before any wait. It returns
                        // here once the test ends or reaches its first dialog or pause.
                        parent._test_connect();
                        Common.Sleep(ba, this, 100);
                        // State 5 is set after Sleep, so the resumed call re-enables the button
                        // and restores the background.
                        this.state = 5;
                        return;
                    case 4:
                        this.state = -1;
                        ;
                        break;
                    case 5:
                        this.state = 4;
                        parent.saveButton.setEnabled(true);
                        parent.saveButton.setBackground(parent.buttonBackground.getObject());
                        ;
                        break;
                }
            }
        }
    }

    public String _serveradr_enterpressed() throws Exception {
        if (serverCard._edtcontent.getText().contains(" ")) {
            serverCard._edtcontent
                    .setText(BA.ObjectToCharSequence(serverCard._edtcontent.getText().replace(" ", "")));
        }
        ;
        userCard._edtcontent.RequestFocus();
        userCard._edtcontent.setSelectionStart(userCard._edtcontent.getText().length());
        return "";
    }

    public String _serveradr_textchanged(String old, String newText) throws Exception {
        if (old.trim().length() > 0 || newText.trim().length() > 0) {
            pdata._configmap.Put(pdata._cfg_server, newText.trim());
            pdata._saveconfiguration(ba);
        }
        return "";
    }

    public String _show_dbscreen() throws Exception {
        // stop the scanner timer
        Common.CallSubNew(ba, main.getObject(), "Stop_ScannerTimer");

        // Test_Connect compares against this value before either dialog. If another screen becomes
        // current while Connect_DB runs, no dialog is shown.
        main._currentscreen = pdata._screen_database;
        return "";
    }

    public void _test_connect() throws Exception {
        new ResumableSub_Test_Connect(this).resume(ba, null);
    }

    /**
     * Disables the save button, strips spaces from the password, user, database and server fields
     * in that order, calls main's Connect_DB, then branches on pdata._dbconnectionok. Success
     * clears the cached maps and may close the screen. Failure shows a dialog and keeps the button
     * disabled for 200 or 1000 ms, depending on the answer.
     */
    public static class ResumableSub_Test_Connect extends BA.ResumableSub {
        public ResumableSub_Test_Connect(databasescreen parent) {
            this.parent = parent;
        }

        databasescreen parent;
        /**
         * Holds the dialog answer copied from result[0] in states 51 and 53.
         */
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // In this sub, states 50, 54 and 55 enable the button again; the Save
                        // handler's own pause also does.
                        parent.saveButton.setEnabled(false);
                        break;
                    case 1:
                        this.state = 6;
                        // Each of the four checks follows one pattern. One state tests for a space
                        // and, if it finds one, the next state rewrites the field with all spaces
                        // removed; otherwise it jumps straight to the following check.
                        if (parent.passwordCard._edtcontent.getText().contains(" ")) {
                            this.state = 3;
                            ;
                        }
                        ;
                        break;
                    case 3:
                        this.state = 6;
                        parent.passwordCard._edtcontent
                                .setText(BA.ObjectToCharSequence(parent.passwordCard._edtcontent.getText().replace(" ", "")));
                        break;
                    case 6:
                        this.state = 7;
                        ;
                        break;
                    case 7:
                        this.state = 12;
                        if (parent.userCard._edtcontent.getText().contains(" ")) {
                            this.state = 9;
                            ;
                        }
                        ;
                        break;
                    case 9:
                        this.state = 12;
                        parent.userCard._edtcontent
                                .setText(BA.ObjectToCharSequence(parent.userCard._edtcontent.getText().replace(" ", "")));
                        break;
                    case 12:
                        this.state = 13;
                        ;
                        break;
                    case 13:
                        this.state = 18;
                        if (parent.databaseCard._edtcontent.getText().contains(" ")) {
                            this.state = 15;
                            ;
                        }
                        ;
                        break;
                    case 15:
                        this.state = 18;
                        parent.databaseCard._edtcontent
                                .setText(BA.ObjectToCharSequence(parent.databaseCard._edtcontent.getText().replace(" ", "")));
                        break;
                    case 18:
                        this.state = 19;
                        ;
                        break;
                    case 19:
                        this.state = 24;
                        if (parent.serverCard._edtcontent.getText().contains(" ")) {
                            this.state = 21;
                            ;
                        }
                        ;
                        break;
                    case 21:
                        this.state = 24;
                        parent.serverCard._edtcontent
                                .setText(BA.ObjectToCharSequence(parent.serverCard._edtcontent.getText().replace(" ", "")));
                        break;
                    case 24:
                        this.state = 25;
                        // The outcome is read from pdata._dbconnectionok in state 25, right after
                        // this call returns.
                        Common.CallSubNew(ba, main.getObject(), "Connect_DB");
                        break;
                    case 25:
                        this.state = 50;
                        // The path taken depends only on pdata._dbconnectionok: set leads to the
                        // success dialog, clear to the no-connection dialog.
                        if (pdata._dbconnectionok) {
                            this.state = 27;
                        } else {
                            this.state = 39;
                        }
                        break;
                    case 27:
                        this.state = 28;
                        // The partner, object and user maps are emptied before the success dialog.
                        pdata._partnermap.Clear();
                        pdata._objectmap.Clear();
                        pdata._usermap.Clear();
                        break;
                    case 28:
                        this.state = 37;
                        // The dialog appears, and its answer is awaited, only if this screen is
                        // still current, as set by _show_dbscreen.
                        if (main._currentscreen == pdata._screen_database) {
                            this.state = 30;
                        }
                        break;
                    case 30:
                        this.state = 33;
                        // Msgbox2Async takes the message, an empty title, the accept caption,
                        // empty cancel and negative captions, no icon (a wrapper around null) and
                        // true for cancelable. With only the accept caption set, dismissing the
                        // dialog is the only other way to answer.
                        CharSequence text0 = BA.ObjectToCharSequence(main._translator._translate("msgSuccessfullConnection"));
                        CharSequence text1 = BA.ObjectToCharSequence("");
                        String acceptText = main._translator._translate("btnAccept");
                        CanvasWrapper.BitmapWrapper bitmapWrapper = new CanvasWrapper.BitmapWrapper();
                        Bitmap image = (Bitmap)(Common.Null);
                        CanvasWrapper.BitmapWrapper builtObject = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(bitmapWrapper, image);
                        String declineText = "";
                        Common.Msgbox2Async(text0, text1, acceptText, declineText, "", builtObject, ba, true);
                        break;
                    case 33:
                        this.state = 34;
                        // Suspends until msgbox_result arrives; state 51 then stores result[0] and
                        // moves on to 34.
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 51;
                        return;
                    case 34:
                        this.state = 37;
                        // Only an accept answer leads to the 200 ms pause and Close_DBScreen; a
                        // dismissed dialog leaves the screen open.
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 36;
                        }
                        break;
                    case 36:
                        this.state = 37;
                        Common.Sleep(ba, this, 200);
                        this.state = 52;
                        return;
                    case 37:
                        this.state = 50;
                        ;
                        break;
                    case 39:
                        this.state = 40;
                        ;
                        break;
                    case 40:
                        this.state = 49;
                        // Same current-screen guard as the success branch. If another screen is
                        // current, no dialog is shown and the test ends at once.
                        if (main._currentscreen == pdata._screen_database) {
                            this.state = 42;
                        }
                        break;
                    case 42:
                        this.state = 43;
                        CharSequence text2 = BA.ObjectToCharSequence(main._translator._translate("msgNoDatabaseConnection"));
                        CharSequence text3 = BA.ObjectToCharSequence("");
                        String acceptText1 = main._translator._translate("btnAccept");
                        CanvasWrapper.BitmapWrapper bitmapWrapper0 = new CanvasWrapper.BitmapWrapper();
                        Bitmap image0 = (Bitmap)(Common.Null);
                        CanvasWrapper.BitmapWrapper builtObject0 = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(bitmapWrapper0, image0);
                        String declineText0 = "";
                        // Here the dialog and the wait are issued in one state; the answer is
                        // stored in state 53 before the branch in 43.
                        Common.Msgbox2Async(text2, text3, acceptText1, declineText0, "", builtObject0, ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 53;
                        return;
                    case 43:
                        this.state = 48;
                        // Accept keeps the button disabled for 200 ms (states 45 and 54); any
                        // other answer keeps it disabled for 1000 ms (states 47 and 55).
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 45;
                        } else {
                            this.state = 47;
                        }
                        break;
                    case 45:
                        this.state = 48;
                        parent.saveButton.setEnabled(false);
                        Common.Sleep(ba, this, 200);
                        this.state = 54;
                        return;
                    case 47:
                        this.state = 48;
                        parent.saveButton.setEnabled(false);
                        Common.Sleep(ba, this, 1000);
                        this.state = 55;
                        return;
                    case 48:
                        this.state = 49;
                        ;
                        break;
                    case 49:
                        this.state = 50;
                        ;
                        break;
                    case 50:
                        this.state = -1;
                        // Every path ends here, so a test started with Enter leaves the button enabled.
                        parent.saveButton.setEnabled(true);
                        break;
                    case 51:
                        this.state = 34;
                        // The dialog result arrives boxed as an Integer in the first slot.
                        this._result = (Integer) result[0];
                        ;
                        break;
                    case 52:
                        this.state = 37;
                        // Closes through main after the 200 ms pause, then passes through 37 to
                        // the final enable in 50.
                        Common.CallSubNew(ba, main.getObject(), "Close_DBScreen");
                        break;
                    case 53:
                        this.state = 43;
                        this._result = (Integer) result[0];
                        ;
                        break;
                    case 54:
                        this.state = 48;
                        parent.saveButton.setEnabled(true);
                        break;
                    case 55:
                        this.state = 48;
                        parent.saveButton.setEnabled(true);
                        break;
                }
            }
        }
    }

    /**
     * Empty. The answers reach the resumable subs through their WaitFor on msgbox_result, which
     * passes the response in result[0].
     */
    public void _msgbox_result(int result) throws Exception {
    }

}
