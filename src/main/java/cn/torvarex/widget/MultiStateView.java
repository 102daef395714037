/*
 * Keeps one content child and up to four optional state views (loading, empty, error, tips) in one
 * frame, and shows exactly one of them according to a ViewState. State views come from layout
 * attributes read at construction or from setViewForState. Every addView and addViewInLayout path
 * goes through isContentView, so the first child that is not a state view becomes the content
 * view. Visibility is first applied in onAttachedToWindow, which requires a content view, and
 * afterwards on each setViewState call that changes the state. Showing a state whose view was
 * never set throws a NullPointerException.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.ixvevel.app.assistant.R;

public class MultiStateView extends FrameLayout {

    /**
     * Set by readAttributes during construction; setViewForState creates it again only if it is
     * still null.
     */
    private LayoutInflater inflater;

    /**
     * Taken from the first plain child that is added, or replaced through setViewForState with
     * CONTENT; onAttachedToWindow throws if it is still null.
     */
    private View contentView;
    /**
     * Each state view stays null until an attribute or setViewForState supplies it, and
     * getViewForState then returns null for that state.
     */
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View tipsView;

    /**
     * Defaults to CONTENT and may be overridden by the layout attribute; it only affects what is
     * on screen once updateViewsVisibility runs.
     */
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Both XML constructors call this, and the one-argument constructor reaches it with null
     * attrs; with no attributes every check below fails and the defaults stay.
     */
    private void readAttributes(AttributeSet attrs) {
        // Let's load the attributes
        inflater = LayoutInflater.from(getContext());

        // Values are read by index within the styleable: 0 loading layout, 1 empty layout, 2 error
        // layout, 3 tips layout, 4 initial state.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateView);

        // -1 marks an absent attribute. The field is assigned before addView so isContentView sees
        // the child as the loading view and does not take it as content. Inflating with this
        // parent but without attaching produces frame layout params, which addView then applies.
        int loadingViewResId = a.getResourceId(0, -1);
        if (loadingViewResId > -1) {
            loadingView = inflater.inflate(loadingViewResId, this, false);
            addView(loadingView, loadingView.getLayoutParams());
        }

        int emptyViewResId = a.getResourceId(1, -1);
        if (emptyViewResId > -1) {
            emptyView = inflater.inflate(emptyViewResId, this, false);
            addView(emptyView, emptyView.getLayoutParams());
        }

        int errorViewResId = a.getResourceId(2, -1);
        if (errorViewResId > -1) {
            errorView = inflater.inflate(errorViewResId, this, false);
            addView(errorView, errorView.getLayoutParams());
        }
        
        
        // Same pattern as the other state views: the field is stored first and the view added
        // second, so the tips view is kept apart from content.
        int tipsViewResId = a.getResourceId(3, -1);
        if (tipsViewResId > -1) {
            tipsView = inflater.inflate(tipsViewResId, this, false);
            addView(tipsView, tipsView.getLayoutParams());
        }
        
        

        // These integer codes follow their own order, not the ViewState ordinals: 1 means EMPTY
        // although LOADING has ordinal 1, and 3 means LOADING. An unknown value, or no attribute,
        // leaves CONTENT.
        int viewState = a.getInt(4, -1);
        if (viewState != -1) {
            switch (viewState) {
            case 0:
                this.viewState = ViewState.CONTENT;
                break;
            case 1:
                this.viewState = ViewState.EMPTY;
                break;
            case 2:
                this.viewState = ViewState.ERROR;
                break;
            case 3:
                this.viewState = ViewState.LOADING;
                break;
            case 4:
            	this.viewState = ViewState.TIPS;
            	break;
            default:
                break;
            }
        }

        // Returns the TypedArray to the framework, so it must not be read after this call.
        a.recycle();
    }

    /**
     * A child counts as content only while no content view is known (or it already is that view),
     * and only if it is none of the four state views. So the first plain child becomes content,
     * and later plain children are added without replacing it.
     */
    private boolean isContentView(View view) {
        return (contentView == null || contentView == view) && view != loadingView && view != errorView && view != emptyView && view != tipsView;
    }

    /**
     * Update the currently visible view, hiding the rest.
     */
    private void updateViewsVisibility() {
        // Each branch makes the target view VISIBLE and sets every other known view to GONE,
        // skipping nulls; GONE means hidden views take no space in the frame. Only the target view
        // is required: if it is null the branch throws before touching the others, so the previous
        // visibility stays.
        switch (viewState) {
        case LOADING:
            if (loadingView != null) {
                loadingView.setVisibility(VISIBLE);
            } else {
                throw new NullPointerException("Loading View");
            }

            if (contentView != null) {
                contentView.setVisibility(GONE);
            }

            if (errorView != null) {
                errorView.setVisibility(GONE);
            }

            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
            
            if (tipsView != null) {
            	tipsView.setVisibility(GONE);
            }

            break;

        case EMPTY:
            if (emptyView != null) {
                emptyView.setVisibility(VISIBLE);
            } else {
                throw new NullPointerException("Empty View");
            }

            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }

            if (errorView != null) {
                errorView.setVisibility(GONE);
            }

            if (contentView != null) {
                contentView.setVisibility(GONE);
            }
            
            if (tipsView != null) {
            	tipsView.setVisibility(GONE);
            }
            
            break;

        case ERROR:
            if (errorView != null) {
                errorView.setVisibility(VISIBLE);
            } else {
                throw new NullPointerException("Error View");
            }

            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }

            if (contentView != null) {
                contentView.setVisibility(GONE);
            }

            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
            
            if (tipsView != null) {
            	tipsView.setVisibility(GONE);
            }
            
            break;

        case TIPS:
        	if (tipsView != null) {
        		tipsView.setVisibility(VISIBLE);
        	} else {
        		throw new NullPointerException("tips View");
        	}
        	
        	if (loadingView != null) {
        		loadingView.setVisibility(GONE);
        	}
        	
        	if (contentView != null) {
        		contentView.setVisibility(GONE);
        	}
        	
        	if (emptyView != null) {
        		emptyView.setVisibility(GONE);
        	}
        	
        	if (errorView != null) {
        		errorView.setVisibility(GONE);
        	}
        	
        	break;
        // default shares the CONTENT branch, so any state not listed above falls back to showing
        // the content view.
        case CONTENT:
        default:
            if (contentView != null) {
                contentView.setVisibility(VISIBLE);
            } else {
                throw new NullPointerException("Content View");
            }

            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }

            if (errorView != null) {
                errorView.setVisibility(GONE);
            }

            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
            
            if (tipsView!=null) {
            	tipsView.setVisibility(GONE);
            }
            
            break;
        }
    }

    /**
     * Only looks up the stored view; nothing is created, and an unset state yields null.
     */
    public View getViewForState(ViewState viewState) {
        View view = null;
        switch (viewState) {
        case LOADING:
            view = loadingView;
            break;
        case EMPTY:
            view = emptyView;
            break;
        case ERROR:
            view = errorView;
            break;
        case CONTENT:
        	view = contentView;
        	break;
        case TIPS:
        	view = tipsView;
        	break;
        }
        return view;
    }

    /**
     * All five addView overloads and both addViewInLayout overloads run the same check before
     * delegating, so content is recognised whichever path adds the child.
     */
    @Override
    public void addView(View child) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child, params);
    }

    /**
     * addViewInLayout does not pass through addView, so the content check is repeated here.
     */
    @Override
    protected boolean addViewInLayout(View child, int index, android.view.ViewGroup.LayoutParams params) {
        if (isContentView(child)) {
            contentView = child;
        }
        return super.addViewInLayout(child, index, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, android.view.ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        if (isContentView(child)) {
            contentView = child;
        }
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }
    
    /**
     * Visibility is applied here for the first time, after the XML children have been added. A
     * frame with no content child fails with IllegalArgumentException; if the initial state has no
     * view, updateViewsVisibility throws NullPointerException instead.
     */
    @Override
    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	if (contentView == null) {
    		throw new IllegalArgumentException("Content view is not defined");
    	} else {
    		updateViewsVisibility();
    	}
    }

    /*************
     * Public API
     *************/

    /**
     * 
     * @return The current view state
     */
    public ViewState getViewState() {
        return viewState;
    }

    /**
     * Inflates the given layout resource and adds it as a view for the given state.
     * 
     * @param layoutRes The layout id
     * @param state The view state to add
     */
    public void setViewForState(int layoutRes, ViewState state) {
        setViewForState(layoutRes, state, false);
    }

    /**
     * Inflates the given layout resource and adds it as a view for the given state.
     * 
     * @param layoutRes The layout id
     * @param state The view state to add
     * @param switchToState If true change the currently visible view to the given state
     */
    public void setViewForState(int layoutRes, ViewState state, boolean switchToState) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        // Inflated against this frame without attaching, so frame layout params are generated; the
        // View overload then adds it.
        setViewForState(inflater.inflate(layoutRes, this, false), state, switchToState);
    }

    /**
     * Adds the given view for the given state.
     * 
     * @param view The view to add.
     * @param state The view state to add.
     */
    public void setViewForState(View view, ViewState state) {
        setViewForState(view, state, false);
    }

    /**
     * Adds the given view for the given state, optionally making it visible.
     * 
     * @param view The view to add.
     * @param state The view state to add.
     * @param switchToState If true change the currently visible view to the given state.
     */
    public void setViewForState(View view, ViewState state, boolean switchToState) {
        // For each state, any old view is removed from the frame before the new one is stored and
        // added. Storing the field before addView makes isContentView treat the new view as a
        // state view; for CONTENT the check passes and simply reassigns the same view.
        switch (state) {
        case LOADING:
            if (loadingView != null) {
                removeView(loadingView);
            }
            loadingView = view;
            addView(loadingView);
            break;

        case EMPTY:
            if (emptyView != null) {
                removeView(emptyView);
            }
            emptyView = view;
            addView(emptyView);
            break;

        case ERROR:
            if (errorView != null) {
                removeView(errorView);
            }
            errorView = view;
            addView(errorView);
            break;

        case TIPS:
        	if (tipsView != null) {
        		removeView(tipsView);
        	}
        	tipsView = view;
        	addView(tipsView);
        	break;
        	
        case CONTENT:
        default:
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = view;
            addView(contentView);
            break;
        }

        // Without switchToState no visibility is recalculated here, and the added view keeps its
        // own visibility until updateViewsVisibility next runs. Passing the state that is already
        // current also changes nothing, because setViewState ignores an unchanged state.
        if (switchToState) {
            setViewState(state);
        }
    }


    /**
     * Changes the view to the corresponding state
     * 
     * @param viewState The view state
     */
    public void setViewState(ViewState viewState) {
        // Setting the current state again does nothing. A different state runs
        // updateViewsVisibility at once, even before attachment, and throws if that state has no
        // view.
        if (viewState != this.viewState) {
            this.viewState = viewState;
            updateViewsVisibility();
        }
    }

    /**************
     * Public Enums
     *************/

    public static enum ViewState {
        /**
         * Both switches in this class cover these five values, so a new constant needs a field, a
         * branch in each switch and an XML code mapping.
         */
        CONTENT, LOADING, EMPTY, ERROR, TIPS
    }
}
