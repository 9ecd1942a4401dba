/*
 * Passes the template the user picked to the implementer.
 */
package com.talvitix.filmy.ui.callbacks

import com.talvitix.filmy.data.models.Template

interface TemplateCallback {
    fun onTemplateSelected(template: Template)
}
