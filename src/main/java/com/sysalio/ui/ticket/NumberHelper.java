/*
 * Formats an integer with at least two digits, so 3 becomes "03".
 */
package com.sysalio.ui.ticket;

import java.text.DecimalFormat;

class NumberHelper
{

    public static String LeftPad_Tow_Zero(int number)
    {
	DecimalFormat decimalFormat = new DecimalFormat("00");
	return decimalFormat.format(number);
    }

}
