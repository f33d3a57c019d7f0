/*
 * Drives the LoadingFooter row below a RecyclerView whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter. The update methods follow one path. They return if the
 * Activity is gone or the adapter has another type, then reuse the existing footer or build and
 * add one. Next they set its state, attach the retry listener only for NetWorkError, and scroll to
 * the last position so the footer shows. They differ only in their guard: a minimum inner item
 * count, a not-refreshing flag, or none. getFooterState and the two setters work only on an
 * existing footer and never add one.
 */
package com.hx.sobu.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;

public class LoadFooterUtils
{
	/**
	 * 当数据个数达到要求时才更新底部的加载状态
	 */
	public static void updateFooterWithCount(Activity ctx, RecyclerView mRecyclerView, int requiredCount, LoadingFooter.LoadingState state, View.OnClickListener errorListener)
	{
		// A finishing Activity is skipped so no footer view is created for, or shown on, a screen
		// being torn down.
		if (ctx == null || ctx.isFinishing())
		{
			return;
		}
		RecyclerView.Adapter adapter = mRecyclerView.getAdapter();

		// Adapters that are not header/footer wrappers have no footer slot, so the call does
		// nothing for them.
		if (adapter == null || !(adapter instanceof HeaderAndFooterRecyclerViewAdapter))
		{
			return;
		}
		HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
		// Counts only the wrapped data items, not header or footer rows; with requiredCount 10 and
		// 7 loaded items it returns without touching the footer.
		if (mHeaderAndFooterRecyclerViewAdapter.getInnerAdapter().getItemCount() < requiredCount)
		{
			return;
		}
		if (mHeaderAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0)
		{
			// The cast assumes the footer returned by getFooterView is a LoadingFooter; any other
			// footer view would throw ClassCastException.
			LoadingFooter footer = (LoadingFooter) mHeaderAndFooterRecyclerViewAdapter.getFooterView();
			footer.setState(state);

			// The listener is set only for NetWorkError, so a tap can retry; for other states a
			// listener set earlier stays attached to a reused footer.
			if (state == LoadingFooter.LoadingState.NetWorkError)
			{
				footer.setOnClickListener(errorListener);
			}
			// Scrolls to the wrapper's last position, whose count includes more than the inner
			// items used above, so the footer row comes into view.
			mRecyclerView.scrollToPosition(mHeaderAndFooterRecyclerViewAdapter.getItemCount() - 1);
		}
		else
		{
			// First update for this list: the footer is built with the Activity as context and
			// added once, and later calls take the reuse branch above.
			LoadingFooter footer = new LoadingFooter(ctx);
			footer.setState(state);
			if (state == LoadingFooter.LoadingState.NetWorkError)
			{
				footer.setOnClickListener(errorListener);
			}
			// State and listener are set before the footer is added, so it first appears already
			// in the requested state.
			mHeaderAndFooterRecyclerViewAdapter.addFooterView(footer);
			mRecyclerView.scrollToPosition(mHeaderAndFooterRecyclerViewAdapter.getItemCount() - 1);
		}
	}

	/**
	 * 如果不再刷新过程时才更新底部的加载状态
	 */
	public static void updateFooterIfNotLoading(Activity ctx, RecyclerView mRecyclerView, boolean isRefreshing, LoadingFooter.LoadingState state, View.OnClickListener errorListener)
	{
		if (ctx == null || ctx.isFinishing())
		{
			return;
		}
		RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
		if (adapter == null || !(adapter instanceof HeaderAndFooterRecyclerViewAdapter))
		{
			return;
		}

		HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;

		// While isRefreshing is true the whole call does nothing, and the footer keeps whatever
		// state it had.
		if (!isRefreshing)
		{
			if (mHeaderAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0)
			{
				LoadingFooter footer = (LoadingFooter) mHeaderAndFooterRecyclerViewAdapter.getFooterView();
				footer.setState(state);
				if (state == LoadingFooter.LoadingState.NetWorkError)
				{
					footer.setOnClickListener(errorListener);
				}
				mRecyclerView.scrollToPosition(mHeaderAndFooterRecyclerViewAdapter.getItemCount() - 1);
			}
			else
			{
				LoadingFooter footer = new LoadingFooter(ctx);
				footer.setState(state);
				if (state == LoadingFooter.LoadingState.NetWorkError)
				{
					footer.setOnClickListener(errorListener);
				}
				mHeaderAndFooterRecyclerViewAdapter.addFooterView(footer);
				mRecyclerView.scrollToPosition(mHeaderAndFooterRecyclerViewAdapter.getItemCount() - 1);

			}
		}
	}

	/**
	 * 根据指定状态更新底部的加载状态
	 */
	public static void updateFooter(Activity ctx, RecyclerView mRecyclerView, LoadingFooter.LoadingState state, View.OnClickListener errorListener)
	{
		if (ctx == null || ctx.isFinishing())
		{
			return;
		}

		RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
		if (adapter == null || !(adapter instanceof HeaderAndFooterRecyclerViewAdapter))
		{
			return;
		}
		HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;

		// Same steps as the other update methods but with no extra guard, so every call with a
		// live Activity and a matching adapter reaches the footer.
		if (mHeaderAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0)
		{
			LoadingFooter footer = (LoadingFooter) mHeaderAndFooterRecyclerViewAdapter.getFooterView();
			footer.setState(state);
			if (state == LoadingFooter.LoadingState.NetWorkError)
			{
				footer.setOnClickListener(errorListener);
			}
			mRecyclerView.scrollToPosition(mHeaderAndFooterRecyclerViewAdapter.getItemCount() - 1);
		}
		else
		{
			LoadingFooter footer = new LoadingFooter(ctx);
			footer.setState(state);
			if (state == LoadingFooter.LoadingState.NetWorkError)
			{
				footer.setOnClickListener(errorListener);
			}
			mHeaderAndFooterRecyclerViewAdapter.addFooterView(footer);
			mRecyclerView.scrollToPosition(mHeaderAndFooterRecyclerViewAdapter.getItemCount() - 1);

		}
	}


	/**
	 * Behaves exactly like updateFooter.
	 */
	public static void showFooterState(Activity ctx, RecyclerView mRecyclerView, LoadingFooter.LoadingState state, View.OnClickListener errorListener)
	{
		if (ctx == null || ctx.isFinishing())
		{
			return;
		}
		RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
		if (adapter == null || !(adapter instanceof HeaderAndFooterRecyclerViewAdapter))
		{
			return;
		}
		HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;

		if (mHeaderAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0)
		{
			LoadingFooter footer = (LoadingFooter) mHeaderAndFooterRecyclerViewAdapter.getFooterView();
			footer.setState(state);
			if (state == LoadingFooter.LoadingState.NetWorkError)
			{
				footer.setOnClickListener(errorListener);
			}
			mRecyclerView.scrollToPosition(mHeaderAndFooterRecyclerViewAdapter.getItemCount() - 1);
		}
		else
		{
			LoadingFooter footer = new LoadingFooter(ctx);
			footer.setState(state);
			if (state == LoadingFooter.LoadingState.NetWorkError)
			{
				footer.setOnClickListener(errorListener);
			}
			mHeaderAndFooterRecyclerViewAdapter.addFooterView(footer);
			mRecyclerView.scrollToPosition(mHeaderAndFooterRecyclerViewAdapter.getItemCount() - 1);

		}
	}

	/**
	 * 获取当前底部的加载状态，没有底部时返回 Normal
	 */
	public static LoadingFooter.LoadingState getFooterState(RecyclerView mRecyclerView)
	{
		RecyclerView.Adapter newAdapter = mRecyclerView.getAdapter();
		if (newAdapter == null || !(newAdapter instanceof HeaderAndFooterRecyclerViewAdapter))
		{
			// Normal is returned both for a missing or foreign adapter and for no footer, so
			// callers cannot tell these apart from a footer really in Normal.
			return LoadingFooter.LoadingState.Normal;
		}
		HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) newAdapter;

		if (mHeaderAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0)
		{
			LoadingFooter footer = (LoadingFooter) mHeaderAndFooterRecyclerViewAdapter.getFooterView();
			return footer.getState();
		}

		return LoadingFooter.LoadingState.Normal;
	}

	/**
	 * Unlike the update methods it needs no Activity, never creates a footer, never scrolls and
	 * leaves the click listener as it is; with no footer the call does nothing.
	 */
	public static void setFooterState(RecyclerView mRecyclerView, LoadingFooter.LoadingState state)
	{
		RecyclerView.Adapter newAdapter = mRecyclerView.getAdapter();
		if (newAdapter == null || !(newAdapter instanceof HeaderAndFooterRecyclerViewAdapter))
		{
			return;
		}
		HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) newAdapter;

		if (mHeaderAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0)
		{
			LoadingFooter footer = (LoadingFooter) mHeaderAndFooterRecyclerViewAdapter.getFooterView();
			footer.setState(state);
		}
	}

	public static void setFooterStateAt(RecyclerView mRecyclerView, LoadingFooter.LoadingState state,int viewCount)
	{
		RecyclerView.Adapter newAdapter = mRecyclerView.getAdapter();
		if (newAdapter == null || !(newAdapter instanceof HeaderAndFooterRecyclerViewAdapter))
		{
			return;
		}
		HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) newAdapter;

		if (mHeaderAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0)
		{
			LoadingFooter footer = (LoadingFooter) mHeaderAndFooterRecyclerViewAdapter.getFooterView();
			// viewCount is passed on unchanged to setStateWithType; otherwise this works like
			// setFooterState.
			footer.setStateWithType(state,viewCount);
		}
	}

}
