/*
 * Builds a full-screen requirements view as a vertical stack: a header, a holder for the
 * requirement in progress, a row of three status tabs, a thin white line and a tab host taking the
 * remaining height. One RequirementListControl per status is created once, and all share the
 * caller's scroll and click listeners. Switching tabs swaps which list sits in the tab host and
 * refreshes it back to page 0, and _currentList records that list so refresh reloads only the one
 * on screen. Callers fill the holder through setActiveRequirement or clearActiveRequirement.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.model.RequirementStatus;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.BorderDrawable;
import com.sysabex.sdk.view.res.drawable.DrawableProvider;
import com.sysabex.sdk.view.value.Colors;
import com.sysabex.sdk.view.value.StringProvider;

public class RequirementsControl extends LinearLayout {

    /**
     * Stored as each tab button's tag and read back by the tab click listener to choose which list
     * to show.
     */
    public static enum RequirementType
    {
        Pending,
        Passed,
        Failed
    }

    private Button _pendingTab;
    private Button _failedTab;
    private Button _passedTab;
    private FrameLayout _tabHost;
    private FrameLayout _requirementHolder;

    private RequirementListControl _currentList;
    private RequirementListControl _pendingList;
    private RequirementListControl _passedList;
    private RequirementListControl _failedList;

    private IItemClickListener _itemListener;
    private RequirementListControl.IRequirementListListener _typeListener;

    /**
     * Shared by all three tabs: every selection is cleared first so only the clicked tab is
     * marked. Clicking the tab already shown still reloads its list from page 0, because
     * setContent always refreshes.
     */
    private OnClickListener _tabListener = new OnClickListener() {
        @Override
        public void onClick( View tab )
        {
            unselectTabs();
            tab.setSelected( true );
            setContent((RequirementType) tab.getTag());
        }
    };

    /**
     * Pending is shown first; setContent must run after init, since it needs the tab host and all
     * three lists.
     */
    public RequirementsControl( Context context, RequirementListControl.IRequirementListListener listener, IItemClickListener itemListener )
    {
        super(context);
        _itemListener = itemListener;
        _typeListener = listener;
        init();
        _pendingTab.setSelected( true );
        setContent( RequirementType.Pending );
    }

    /**
     * The addView calls inside these helpers fix the top-to-bottom order on screen: header,
     * requirement holder, tabs, line, tab host. initLists adds nothing to the layout; its lists
     * are attached only by setContent.
     */
    private void init()
    {
        LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
        setOrientation( VERTICAL );
        setBackgroundColor( Color.rgb( 235, 235, 235 ) );
        setLayoutParams( params );
        addHeader();
        initRequirementHolder();
        addTabs();
        addTabHost();
        initLists();
    }

    private void initLists()
    {
        _pendingList = createListView( RequirementStatus.Pending );
        _passedList  = createListView( RequirementStatus.Passed );
        _failedList  = createListView( RequirementStatus.Failed );
    }

    /**
     * Each list carries its status, so onScrollToEnd tells the shared listener which status needs
     * its next page.
     */
    private RequirementListControl createListView( RequirementStatus status )
    {
        RequirementListControl list = new RequirementListControl( getContext(), status, _typeListener, _itemListener );

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT );

        list.setLayoutParams( params );
        list.setBackgroundColor( Color.WHITE );
        return list;
    }

    private void addTabs()
    {
        LinearLayout layout = new LinearLayout( getContext() );
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        layout.setLayoutParams( params );
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor( Colors.backgroundColor() );

        int padding = dpiToPixel(18);
        int bottomPadding = dpiToPixel(10);
        layout.setPadding( padding, 0, padding, bottomPadding );

        _pendingTab = getTab( StringProvider.pending(), RequirementType.Pending );
        layout.addView( _pendingTab );

        _passedTab = getTab( StringProvider.passed(), RequirementType.Passed );
        layout.addView( _passedTab );
        _failedTab = getTab( StringProvider.failed(), RequirementType.Failed );
        layout.addView( _failedTab );

        addView( layout );
    }

    private Button getTab( String text, RequirementType type  )
    {
        Button tab = new Button( getContext() );
        tab.setTag( type );
        tab.setText( text );
        tab.setSelected( false );

        // MATCH_PARENT width with the same weight 1 on all three tabs makes them split the row
        // into equal widths.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, dpiToPixel(30) );
        params.weight = 1;
        int margin = dpiToPixel(2);
        params.setMargins( margin, 0, margin, 0 );

        tab.setLayoutParams( params );

        ApiHelper.getInstance().setBackgroundDrawable( tab, DrawableProvider.getIssueTab() );

        tab.setGravity( Gravity.CENTER );
        tab.setOnClickListener(_tabListener);
        tab.setTextColor( Color.WHITE );
        tab.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 13 );
        tab.setPadding( 0, 0, 0, 0 );
        tab.setTypeface( null, Typeface.BOLD );


        return tab;
    }

    private void unselectTabs()
    {
        _pendingTab.setSelected( false );
        _failedTab.setSelected( false );
        _passedTab.setSelected( false );
    }

    private void initRequirementHolder()
    {
        _requirementHolder = new FrameLayout( getContext() );
        // The fixed 125dp height keeps the tabs below in place whether the holder shows a
        // requirement header or the placeholder label.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, dpiToPixel(125) );
        _requirementHolder.setLayoutParams( params );
        int padding = dpiToPixel(20);
        _requirementHolder.setBackgroundColor( Colors.backgroundColor() );
        _requirementHolder.setPadding( padding, padding, padding, 0 );
        addView(_requirementHolder);
    }

    /**
     * Replaces whatever the holder showed. Clicking the header reports this requirement to the
     * same item listener the list rows use, and does nothing if that listener is null.
     */
    public void setActiveRequirement( final Requirement requirement )
    {
        _requirementHolder.removeAllViews();

        RequirementHeader header = new RequirementHeader( getContext(), requirement );
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
        header.setLayoutParams( params );
        header.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View v )
            {
                if( _itemListener != null )
                {
                    _itemListener.onItemClick( requirement );
                }
            }
        });
        _requirementHolder.addView(header);
    }

    /**
     * Replaces any requirement header with a placeholder label centred vertically in the
     * fixed-height holder.
     */
    public void clearActiveRequirement()
    {
        _requirementHolder.removeAllViews();
        TextView lbl = new TextView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
        params.gravity = Gravity.CENTER_VERTICAL;
        lbl.setLayoutParams( params );
        lbl.setText(StringProvider.noInProgressTest());
        ApiHelper.getInstance().setBackgroundDrawable( lbl, new BorderDrawable( Color.rgb( 254, 223, 195 ), Color.rgb(255, 245, 236), 1 ) );
        lbl.setTextColor( Color.rgb(255, 125, 13) );
        lbl.setGravity( Gravity.CENTER_HORIZONTAL );
        int padding = dpiToPixel(8);
        lbl.setPadding( 0, padding, 0, padding  );
        _requirementHolder.addView(lbl);
    }

    private void addHeader()
    {
        HeaderControl headerView = new HeaderControl( getContext() );
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
        headerView.setLayoutParams( params );
        // setUserIcon finds this header again through the fixed id 43, so both places must use the
        // same value.
        headerView.setId(43);
        addView( headerView );
    }

    public void setUserIcon( String userIconUrl )
    {
        // The cast holds as long as the HeaderControl added by addHeader is the view carrying id
        // 43.
        HeaderControl control = (HeaderControl)findViewById(43);
        control.setUserIcon( userIconUrl );
    }

    private int dpiToPixel( int dpi )
    {
        return UIConverter.dpiToPixel( dpi, getContext() );
    }

    /**
     * setContent sets _currentList during construction and on every tab switch, so it is not null
     * here once the constructor has finished.
     */
    public void refresh()
    {
        _currentList.refresh();
    }

    /**
     * Clearing the host first keeps at most one list in it. Each case refreshes its list,
     * resetting it to page 0 with a lone loading row, before making it current.
     */
    private void setContent( RequirementType type )
    {
        _tabHost.removeAllViews();

        switch( type )
        {
            case Pending:
                _tabHost.addView( _pendingList );
                _pendingList.refresh();
                _currentList = _pendingList;
                break;
            case Passed:
                _tabHost.addView(_passedList);
                _passedList.refresh();
                _currentList = _passedList;
                break;
            case Failed:
                _tabHost.addView(_failedList);
                _failedList.refresh();
                _currentList = _failedList;
                break;
        }
    }

    private void addTabHost()
    {
        // A 1dp white line separates the tab row from the lists.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, dpiToPixel(1) );
        View line = new View(getContext());
        line.setLayoutParams( lineParams );
        line.setBackgroundColor( Color.WHITE );
        addView( line );

        _tabHost = new FrameLayout( getContext() );
        // Weight 1 lets the host take whatever height the fixed rows above leave over.
        LinearLayout.LayoutParams hostParams = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
        hostParams.weight = 1;
        _tabHost.setLayoutParams( hostParams );
        addView( _tabHost );
    }
}
