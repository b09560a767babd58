/*
 * Shows one status's requirements as a paged list whose rows live in a list shared with
 * RequirementsAdapter, with a trailing LoadingItem standing for a page still to come. When the
 * adapter calls onLoadingItem, the listener is asked for the current page and the page counter
 * advances; fetched rows then come back through updateAdapterData, which swaps the placeholder for
 * the rows. refresh resets paging to page 0, and a message text covers the list whenever no rows
 * remain.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sysabex.sdk.IListItem;
import com.sysabex.sdk.LoadingItem;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.model.RequirementStatus;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.adapters.RequirementsAdapter;
import com.sysabex.sdk.view.value.StringProvider;

import java.util.ArrayList;
import java.util.List;

public class RequirementListControl extends FrameLayout implements RequirementsAdapter.Listener
{
    public interface IRequirementListListener
    {
        public void onScrollToEnd( RequirementListControl control, int page, RequirementStatus status );
    }

    /**
     * Handed to the adapter by reference in init, so each change here must be followed by
     * notifyDataSetChanged for the list to redraw.
     */
    private ArrayList<IListItem> _requirements;
    private RequirementsAdapter _adapter;
    private ListView _listView;
    private TextView _msgTxt;
    private RequirementStatus _status;
    /**
     * Next page to request; starts at 0 and refresh resets it to 0.
     */
    private int _page = 0;
    private IRequirementListListener _listener;
    private IItemClickListener _clickListener;

    // Solid light-gray divider between list rows
    private Drawable _divider = new Drawable() {

        @Override
        public void setColorFilter( ColorFilter cf )
        {

        }

        @Override
        public void setAlpha( int alpha )
        {

        }

        @Override
        public int getOpacity()
        {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void draw( Canvas canvas )
        {
            // Fills only this divider's bounds, as the list does not clip for us.
            canvas.save();
            canvas.clipRect( getBounds() );
            canvas.drawColor( Color.rgb( 235, 235, 235 ) );
            canvas.restore();
        }

    };

    /**
     * status is never read here, only passed back through onScrollToEnd, so one listener can serve
     * several lists; either listener may be null.
     */
    public RequirementListControl( Context context, RequirementStatus status, IRequirementListListener listener, IItemClickListener clickListener )
    {
        super(context);
        _status = status;
        _listener = listener;
        _clickListener = clickListener;
        init();
    }

    /**
     * With both listeners null, onLoadingItem requests nothing and row clicks are ignored.
     */
    public RequirementListControl( Context context )
    {
        this( context, null, null, null );
    }

    /**
     * A lone LoadingItem marks the first page as pending, and the empty message stays hidden while
     * it loads.
     */
    public void refresh()
    {
        _page = 0;
        _requirements.clear();

        _requirements.add( new LoadingItem() );
        _adapter.refresh();
        _adapter.notifyDataSetChanged();
        _msgTxt.setVisibility( View.GONE );
    }

    /**
     * With itemsPerPage 20, a batch of 20 rows gets a new LoadingItem after it; a batch of 7 gets
     * none, which ends paging. A null batch only drops the placeholder, so right after refresh the
     * list empties and the message shows.
     */
    public void updateAdapterData( List<Requirement> reqs, int itemsPerPage )
    {
        // The old placeholder comes out first so it never ends up between two pages.
        int lastIndex = _requirements.size() - 1;
        if( lastIndex >= 0 && _requirements.get( lastIndex ) instanceof LoadingItem )
        {
            _requirements.remove( lastIndex );
        }

        if( reqs != null )
        {
            _requirements.addAll( reqs );
        }

        if( reqs != null )
        {
            if( reqs.size() == itemsPerPage )
            {
                _requirements.add( new LoadingItem() );
            }
        }

        _adapter.notifyDataSetChanged();
        if( _requirements == null || _requirements.size() == 0 )
        {
            _msgTxt.setVisibility( View.VISIBLE );
        }
        else
        {
            _msgTxt.setVisibility( View.GONE );
        }
    }

    private void init()
    {
        _requirements = new ArrayList<IListItem>();
        _adapter = new RequirementsAdapter( getContext(), _requirements, this );
        _listView = new ListView( getContext() );


        LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
        _listView.setLayoutParams( params );
        _listView.setFadingEdgeLength(0);
        _listView.setAdapter( _adapter );
        _listView.setDivider(_divider);

        _listView.setDividerHeight( 2 );
        _listView.setOnItemClickListener( new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id )
            {
                // position indexes the list the adapter was built on, so placeholder rows are
                // skipped and never reach the click listener.
                IListItem item = _requirements.get( position );
                if( !(item instanceof LoadingItem) )
                {
                    if( _clickListener != null )
                    {
                        _clickListener.onItemClick( item );
                    }
                }
            }
        } );
        addView(_listView);

        // Added after the list, so the FrameLayout draws it on top of the list when visible.
        _msgTxt = new TextView( getContext() );
        LayoutParams messageParams = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
        messageParams.gravity = Gravity.CENTER_HORIZONTAL;
        _msgTxt.setLayoutParams( messageParams );
        _msgTxt.setGravity( Gravity.CENTER_HORIZONTAL );
        _msgTxt.setVisibility( View.GONE );
        _msgTxt.setText( StringProvider.noTests() );
        _msgTxt.setTextColor( Color.rgb(141,141,141) );
        _msgTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 24 );
        _msgTxt.setPadding( 0, dpiToPixel(10), 0, 0  );
        _msgTxt.setBackgroundColor( Color.rgb( 235, 235, 235 ) );

        addView( _msgTxt );
    }

    private int dpiToPixel(int dpi)
    {
        return UIConverter.dpiToPixel(dpi, getContext());
    }

    @Override
    public void onLoadingItem()
    {
        try
        {
            if( _listener != null )
            {
                Log.i( "PAGE!!!!!!!!!!!!!", _page + "" );
                // The post-increment sends the current page (0 first) and advances the counter
                // before the call runs, so a listener that throws still moves paging on.
                _listener.onScrollToEnd( this, _page++, _status );
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

}
