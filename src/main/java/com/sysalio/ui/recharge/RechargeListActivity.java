package com.sysalio.ui.recharge;

/**
 * The recharge list that the home grid's "recharge" cell opens: the recharge menu (phone credit, game, Amazon)
 * of RechargeMenuActivity, under the name the home screens start.
 */
public class RechargeListActivity extends RechargeMenuActivity {
}
