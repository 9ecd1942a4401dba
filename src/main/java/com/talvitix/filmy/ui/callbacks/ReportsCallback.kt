/*
 * Passes a selected report to the implementer, with no view attached.
 */
package com.talvitix.filmy.ui.callbacks

import com.talvitix.filmy.data.models.Report

interface ReportsCallback {
    fun onReportClicked(report: Report)
}
