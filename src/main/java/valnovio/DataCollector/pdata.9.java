package valnovio.DataCollector;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Shared static state for one document being saved: the configuration map, the goods list, the
 * last completed operation type and the running payment total.
 */
public class pdata
{
    /**
     * The single instance whose module references the resumable subs below use to build and run
     * the queries.
     */
    private static pdata mostCurrent = new pdata();
    public static Map configMap = null;
    public static String _cfg_operations = "";
    public static Map goods = null;
    public static int operationType = 0;
    /**
     * Running total that SaveOrderStep5 adds to once per goods row.
     */
    public static int paymentSum = 0;
    public main_2 mainModule = null;
    public queries queriesModule = null;

    /**
     * Resumable first stage of saving. It pauses briefly, then dispatches on the configured
     * operation code. Codes 2, 1 and 15 run their query here. Codes 3, 11, 13, 14, 19 and 28 only
     * measure their query here and leave running it to step 5.
     */
    public static class ResumableSub_SaveOrderStep4 extends BA.ResumableSub {
    public ResumableSub_SaveOrderStep4(valnovio.DataCollector.pdata parent, BA _ba) {
        this.parent = parent;
        this._ba = _ba;
    }
    valnovio.DataCollector.pdata parent;
    BA _ba;
    /**
     * Length of the generated query. It stays 0 for an unknown code or an empty query, and 0 means
     * step 5 is never called.
     */
    int _iquerylenght = 0;
    int _iopertype = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {

                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 30;
                        // Any exception from here on jumps to state 29, which logs it and ends the
                        // sub instead of rethrowing.
                        this.catchState = 29;
                        state = 3;
                        break;
                    case 31:
                        state = 4;
                        _iquerylenght = 0;
                        _iopertype = (int) (BA.ObjectToNumber(configMap.Get((_cfg_operations))));
                        break;
                    case 3:
                        state = 4;
                        this.catchState = 29;
                        // Yields to the message loop for 10 ms. Execution resumes at state 31, so
                        // the operation code is read after the pause and reflects the
                        // configuration at that moment.
                        Common.Sleep(_ba, this, (int) (10));
                        this.state = 31;
                        return;
                    case 4:
                        // An unrecognised code leaves the state at 23, so only the operation type
                        // is updated and the length stays 0.
                        state = 23;
                        // operation type codes from the configuration
                        switch (_iopertype) {
                            case 2:
                                state = 6;
                                break;
                            case 1:
                                state = 8;
                                break;
                            case 3:
                                state = 10;
                                break;
                            case 11:
                                state = 12;
                                break;
                            case 15:
                                state = 14;
                                break;
                            case 19:
                                state = 16;
                                break;
                            case 13:
                                state = 18;
                                break;
                            case 14:
                                state = 20;
                                break;
                            case 28:
                                state = 22;
                                break;
                        }
                        continue;
                    case 6:
                        state = 23;
                        // The query is built twice, once to measure and once to run, so the
                        // executed text comes from a separate call.
                        _iquerylenght = (mostCurrent.queriesModule._send_operation_sale(_ba)).length();
                        mostCurrent.mainModule.dbConnector._exec_nonquery(mostCurrent.queriesModule._send_operation_sale(_ba));
                        break;
                    case 8:
                        state = 23;
                        _iquerylenght = (mostCurrent.queriesModule._send_operation_purchase(_ba)).length();
                        mostCurrent.mainModule.dbConnector._exec_nonquery(mostCurrent.queriesModule._send_operation_purchase(_ba));
                        break;
                    case 10:
                        state = 23;
                        _iquerylenght = (mostCurrent.queriesModule._send_operation_waste(_ba)).length();
                        break;
                    case 12:
                        state = 23;
                        _iquerylenght = (mostCurrent.queriesModule._send_operation_writeoff(_ba)).length();
                        break;
                    case 14:
                        state = 23;
                        _iquerylenght = (mostCurrent.queriesModule._send_operation_consignation(_ba)).length();
                        mostCurrent.mainModule.dbConnector._exec_nonquery(mostCurrent.queriesModule._send_operation_consignation(_ba));
                        break;
                    case 16:
                        state = 23;
                        _iquerylenght = (mostCurrent.queriesModule._send_operation_order(_ba)).length();
                        break;
                    case 18:
                        state = 23;
                        _iquerylenght = (mostCurrent.queriesModule._send_operation_offer(_ba)).length();
                        break;
                    case 20:
                        state = 23;
                        _iquerylenght = (mostCurrent.queriesModule._send_operation_proforminvoice(_ba)).length();
                        break;
                    case 22:
                        state = 23;
                        _iquerylenght = (mostCurrent.queriesModule._send_operation_warranty(_ba)).length();
                        break;
                    case 23:
                        state = 24;
                        // Only reached on success. An exception goes through state 29 and leaves
                        // operationType unchanged.
                        operationType = (int) (BA.ObjectToNumber(configMap.Get((_cfg_operations))));
                        if (true) break;

                    case 24:
                        state = 27;
                        // An empty or missing query ends here without starting step 5.
                        if (_iquerylenght > 0) {
                            state = 26;
                        }
                        if (true) break;

                    case 26:
                        state = 27;
                        // No Wait For follows, so this sub ends as soon as the call returns.
                        saveOrderStep5(_ba);
                        if (true) break;

                    case 27:
                        state = 30;
                        if (true) break;

                    case 29:
                        state = 30;
                        this.catchState = 0;
                        Common.LogImpl("116318497", BA.ObjectToString(Common.LastException(_ba)), 0);
                        if (true) break;

                    case 30:
                        state = -1;
                        this.catchState = 0;
                        if (true) return;
                        break;
                }
            } catch (Exception e) {
                // catchState 0 means no handler is active, so the exception propagates. Otherwise
                // execution resumes at the handler state and the exception is recorded for
                // LastException.
                if (this.catchState == 0)
                    throw e;
                this.state = this.catchState;
                (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            }
        }
    }
}
/**
 * Resumable second stage. It builds and runs payments for codes 2, 1 and 15, runs the query for
 * the remaining known codes, then either syncs stock or clears the send map.
 */
public static class ResumableSub_SaveOrderStep5 extends BA.ResumableSub {
    public ResumableSub_SaveOrderStep5(valnovio.DataCollector.pdata parent, BA _ba) {
        this.parent = parent;
        this._ba = _ba;
    }
    valnovio.DataCollector.pdata parent;
    BA _ba;
    int _iopertype = 0;
    anywheresoftware.b4a.keywords.StringBuilderWrapper _ssqlbuilder = null;
    /**
     * All three step fields are always set to 1, so every goods loop runs in ascending order.
     */
    int step8;
    int limit8;
    int step21;
    int limit21;
    int step45;
    int limit45;
    /**
     * Kept as a field so the current row survives each Sleep. The three loops share it because
     * only one of them runs per call.
     */
    int rowIndex = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {

                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 38;
                        this.catchState = 37;
                        state = 3;
                        break;
                    case 3:
                        state = 4;
                        this.catchState = 37;
                        // The code is read again here, so it matches step 4 only if the
                        // configuration did not change in between.
                        _iopertype = (int) (BA.ObjectToNumber(configMap.Get((_cfg_operations))));
                        break;
                    case 4:
                        // An unknown code falls through to state 35 and runs nothing.
                        state = 35;
                        // operation type codes from the configuration
                        switch (_iopertype) {
                            case 2:
                                state = 6;
                                break;
                            case 1:
                                state = 12;
                                break;
                            case 3:
                                state = 18;
                                break;
                            case 11:
                                state = 20;
                                break;
                            case 13:
                                state = 22;
                                break;
                            case 14:
                                state = 24;
                                break;
                            case 15:
                                state = 26;
                                break;
                            case 19:
                                state = 32;
                                break;
                            case 28:
                                state = 34;
                                break;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _ssqlbuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
                        _ssqlbuilder.Initialize();
                        paymentSum = (int) (0);
                        if (true) break;

                    case 7:
                        state = 10;
                        this.step8 = 1;
                        // The limit is the size minus one. For example, 3 goods visit rows 0, 1
                        // and 2. An empty list gives -1, so the body never runs and the payments
                        // are still sent with a sum of 0.
                        this.limit8 = (int) (goods.getSize() - 1);
                        this.rowIndex = (int) (0);
                        this.state = 39;
                        if (true) break;

                    case 39:
                        // loop over all goods
                        state = 10;
                        if (step8 > 0 && rowIndex <= limit8 || step8 < 0 && rowIndex >= limit8) {
                            state = 9;
                        }
                        if (true) break;

                    case 9:
                        state = 40;
                        // The VAT lookup for a row happens before the pause, and its payment sum
                        // is added only after resuming.
                        _obtainvat_percentage_from_vatmap(_ba, (datatypes._goods) (goods.GetValueAt(rowIndex)));
                        // Pauses 5 ms per row, so n goods take at least 5n ms. The row is fetched
                        // from goods again after the pause, so the list must not change while the
                        // loop runs.
                        Common.Sleep(_ba, this, 5);
                        this.state = 41;
                        return;
                    case 41:
                        state = 40;
                        // If the row sum is fractional, the int cast keeps only the whole part of
                        // the new total.
                        paymentSum = (int) (paymentSum+_calculate_paymentsums(_ba,(datatypes._goods) (goods.GetValueAt(rowIndex))));
                        if (true) break;

                    case 40:
                        state = 39;
                        rowIndex = rowIndex + step8;
                        if (true) break;

                    case 10:
                        state = 35;
                        // Both payment statements go into one string and are run in a single call,
                        // the -1 statement first. The second argument is 1 here and -1 for codes 1
                        // and 15.
                        _ssqlbuilder.Append(mostCurrent.queriesModule._send_payments2(_ba,-1,1));
                        _ssqlbuilder.Append(mostCurrent.queriesModule._send_payments2(_ba,1,1));
                        mostCurrent.mainModule.dbConnector._exec_nonquery(_ssqlbuilder.ToString());
                        // Stock is synced only after the payment statements have run.
                        syncGoodsStock(_ba);
                        if (true) break;

                    case 12:
                        state = 13;
                        _ssqlbuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
                        _ssqlbuilder.Initialize();
                        paymentSum = (int) (0);
                        if (true) break;

                    case 13:
                        state = 16;
                        this.step21 = 1;
                        this.limit21 = (int) (goods.getSize() - 1);
                        this.rowIndex = (int) (0);
                        this.state = 42;
                        if (true) break;

                    case 42:
                        // loop over all goods
                        state = 16;
                        if (step21 > 0 && rowIndex <= limit21 || step21 < 0 && rowIndex >= limit21) {
                            state = 15;
                        }
                        if (true) break;

                    case 15:
                        state = 43;
                        _obtainvat_percentage_from_vatmap(_ba, (datatypes._goods) (goods.GetValueAt(rowIndex)));
                        Common.Sleep(_ba, this, 5);
                        this.state = 44;
                        return;
                    case 44:
                        state = 43;
                        paymentSum = (int) (paymentSum+_calculate_paymentsums(_ba,(datatypes._goods) (goods.GetValueAt(rowIndex))));
                        if (true) break;

                    case 43:
                        state = 42;
                        rowIndex = rowIndex + step21;
                        if (true) break;

                    case 16:
                        state = 35;
                        _ssqlbuilder.Append(mostCurrent.queriesModule._send_payments2(_ba,-1,-1));
                        _ssqlbuilder.Append(mostCurrent.queriesModule._send_payments2(_ba,1,-1));
                        mostCurrent.mainModule.dbConnector._exec_nonquery(_ssqlbuilder.ToString());
                        syncGoodsStock(_ba);
                        if (true) break;

                    case 18:
                        state = 35;
                        // Codes 3 and 11 were only measured in step 4, so their query runs here,
                        // followed by a stock sync.
                        mostCurrent.mainModule.dbConnector._exec_nonquery(mostCurrent.queriesModule._send_operation_waste(_ba));
                        syncGoodsStock(_ba);
                        if (true) break;

                    case 20:
                        state = 35;
                        mostCurrent.mainModule.dbConnector._exec_nonquery(mostCurrent.queriesModule._send_operation_writeoff(_ba));
                        syncGoodsStock(_ba);
                        if (true) break;

                    case 22:
                        state = 35;
                        // Codes 13, 14, 19 and 28 get no stock sync. The send map is cleared
                        // instead.
                        mostCurrent.mainModule.dbConnector._exec_nonquery(mostCurrent.queriesModule._send_operation_offer(_ba));
                        _clear_map_send(_ba);
                        if (true) break;

                    case 24:
                        state = 35;
                        mostCurrent.mainModule.dbConnector._exec_nonquery(mostCurrent.queriesModule._send_operation_proforminvoice(_ba));
                        _clear_map_send(_ba);
                        if (true) break;

                    case 26:
                        state = 27;
                        _ssqlbuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
                        _ssqlbuilder.Initialize();
                        if (true) break;

                    case 27:
                        state = 30;
                        this.step45 = 1;
                        this.limit45 = (int) (goods.getSize() - 1);
                        this.rowIndex = (int) (0);
                        this.state = 45;
                        if (true) break;

                    case 45:
                        // loop over all goods
                        state = 30;
                        if (step45 > 0 && rowIndex <= limit45 || step45 < 0 && rowIndex >= limit45) {
                            state = 29;
                        }
                        if (true) break;

                    case 29:
                        state = 46;
                        _obtainvat_percentage_from_vatmap(_ba, (datatypes._goods) (goods.GetValueAt(rowIndex)));
                        Common.Sleep(_ba, this, 5);
                        this.state = 47;
                        return;
                    case 47:
                        state = 46;
                        paymentSum = (int) (paymentSum+_calculate_paymentsums(_ba,(datatypes._goods) (goods.GetValueAt(rowIndex))));
                        if (true) break;

                    case 46:
                        state = 45;
                        rowIndex = rowIndex + step45;
                        if (true) break;

                    case 30:
                        state = 35;
                        _ssqlbuilder.Append(mostCurrent.queriesModule._send_payments2(_ba,-1,-1));
                        _ssqlbuilder.Append(mostCurrent.queriesModule._send_payments2(_ba,1,-1));
                        mostCurrent.mainModule.dbConnector._exec_nonquery(_ssqlbuilder.ToString());
                        syncGoodsStock(_ba);
                        if (true) break;

                    case 32:
                        state = 35;
                        mostCurrent.mainModule.dbConnector._exec_nonquery(mostCurrent.queriesModule._send_operation_order(_ba));
                        _clear_map_send(_ba);
                        if (true) break;

                    case 34:
                        state = 35;
                        mostCurrent.mainModule.dbConnector._exec_nonquery(mostCurrent.queriesModule._send_operation_warranty(_ba));
                        _clear_map_send(_ba);
                        if (true) break;

                    case 35:
                        state = 38;
                        // Only reached on success. The handler at state 37 skips this, so a
                        // failure leaves operationType at its previous value.
                        operationType = (int) (BA.ObjectToNumber(configMap.Get((_cfg_operations))));
                        if (true) break;

                    case 37:
                        state = 38;
                        this.catchState = 0;
                        // Logs the exception and finishes normally, so callers are not notified of
                        // the failure.
                        Common.LogImpl("116384063", BA.ObjectToString(Common.LastException(_ba)), 0);
                        if (true) break;

                    case 38:
                        state = -1;
                        this.catchState = 0;
                        if (true) return;
                        break;
                }
            } catch (Exception e) {
                if (catchState == 0)
                    throw e;
                state = catchState;
                (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            }
        }
    }
}
}
