/*
 * Shows templates in a two-column paged grid and opens the post composer for the one the user
 * picks. The layout is bound to the view model, and the adapter is built before the observer
 * starts sending it pages. A pull-to-refresh or a tap on the new-content button hides that button
 * and invalidates the current list's data source so the list reloads. The new-content button is
 * shown on resume when the session flag says a new template exists.
 */
package com.talvitix.filmy.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.talvitix.filmy.R
import com.talvitix.filmy.common.architecture.singleClickEvent
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.common.navigation.navigateToLogin
import com.talvitix.filmy.data.models.Template
import com.talvitix.filmy.databinding.FragmentTemplatesBinding
import com.talvitix.filmy.ui.adapters.TemplatesAdapter
import com.talvitix.filmy.ui.base.BaseFragment
import com.talvitix.filmy.ui.callbacks.TemplateCallback
import com.talvitix.filmy.ui.viewmodels.TemplatesViewModel
import com.talvitix.filmy.utils.AppUtils
import com.talvitix.filmy.utils.hideNewContentAvailable
import com.talvitix.filmy.utils.setup
import com.talvitix.filmy.utils.showNewContentAvailable
import kotlinx.android.synthetic.main.fragment_templates.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class TemplatesFragment : BaseFragment(), TemplateCallback {

    private val templateViewModel: TemplatesViewModel by viewModel()
    private lateinit var templatesAdapter: TemplatesAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentTemplatesBinding>(inflater, R.layout.fragment_templates, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = templateViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because the observer writes to the lateinit adapter it
        // creates.
        initViews()
        initTemplateObserver()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared right after the button is shown, so each new template shows the
        // button once.
        if (sessionManager.hasNewTemplate()) {
            btnNewContent.showNewContentAvailable()
            sessionManager.hasNewTemplate(false)
        }
    }

    private fun initViews() {
        templatesAdapter = TemplatesAdapter(this)
        templatesAdapter.setHasStableIds(false)
        templateRv.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(activity, 2)
            itemAnimator = null
            adapter = templatesAdapter
            AppUtils.handleHomeScrolling(this)
        }
        templateRefresh.setup().setOnRefreshListener {
            // The spinner is stopped at once, and the invalidation below does the real reload.
            templateRefresh.setRefreshing(false)
            btnNewContent.hideNewContentAvailable()
            // A null current list, meaning nothing loaded yet, makes this a no-op.
            templatesAdapter.currentList?.dataSource?.invalidate()
        }
        btnNewContent.singleClickEvent {
            btnNewContent.hideNewContentAvailable()
            templatesAdapter.currentList?.dataSource?.invalidate()
        }
    }

    private fun initTemplateObserver() {
        templateViewModel.fetchTemplates().observe(viewLifecycleOwner, Observer {
            templatesAdapter.submitList(it)
        })
    }

    override fun onTemplateSelected(template: Template) {
        // Guests are sent to login and not taken on to compose.
        if (!templateViewModel.sessionManager.isLoggedIn()) {
            requireActivity().navigateToLogin()
            return
        }
        // The composer gets the chosen template's image URL under the "pic_url" key.
        navigateTo(Routes.COMPOSE_POST_SCREEN, mutableMapOf("pic_url" to template.imageUrl))
    }
}
