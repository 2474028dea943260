/*
 * Serves as one callback object for many interfaces. The int type given at construction picks how
 * each shared method treats the untyped delegate, so each type must be paired with a delegate of
 * the class that method casts to. For example, f stores its result for type 0, hands it to an up0
 * for type 1, and passes a file descriptor to a t30 otherwise. The one-argument constructor
 * creates its own delegate for types 2, 3, 6 and 15: addInt, addAll and toResult build on the t2_2
 * made for type 6, and peekId3Data reads 10-byte headers into the tq1 made for type 2.
 */
package app.ads;

import a4.f3_2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import e5.ai1;
import e5.b40;
import e5.b5_2;
import e5.bl1;
import e5.by0;
import e5.c5_2;
import e5.cz1;
import e5.d5_2;
import e5.dy;
import e5.e5_2;
import e5.ez1;
import e5.fz1;
import e5.g80;
import e5.gg0;
import e5.ha1;
import e5.j01;
import e5.jl2;
import e5.jt1;
import e5.ll1;
import e5.lv1;
import e5.m4_2;
import e5.mo0;
import e5.nm2;
import e5.no0;
import e5.nv1;
import e5.of0;
import e5.ol1;
import e5.ow1;
import e5.py1;
import e5.qi1;
import e5.rp;
import e5.s01;
import e5.s81;
import e5.sh1;
import e5.t2_2;
import e5.t30;
import e5.t70;
import e5.tp0;
import e5.tq1;
import e5.u70;
import e5.uk1;
import e5.ul0;
import e5.up0;
import e5.ux0;
import e5.v81;
import e5.x01;
import e5.yd1;
import e5.yp0;
import e5.z70;
import e5.zh1;
import e5.zx;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shared callback class; the behaviour of each callback depends on the type
 * passed at construction.
 */
public final class TaskAdapter implements cz1, jt1, z70, mo0, x01, z3.f_2, py1, ai1, sh1
{
	/**
	 * Fixed at construction; every switch below branches on it.
	 */
	public final int type;

	/**
	 * Mutable: for type 0, f overwrites it and a_9 returns it.
	 */
	public Object delegate;

	@Override
	public final Object a_9() {
    	// For type 0 this returns the last value f stored, or the constructor's delegate. Every
    	// other type reads the stored settings JSON and falls back to "{}" when the key is absent.
    	switch (type) {
    		case 0:
					return delegate;

    		default:
					return ((SharedPreferences)delegate).getString("app_settings_json", "{}");
		}
	}

	@Override
	public final void c(Object argument)
	{
		// Any type not listed falls to the default branch, which treats the delegate as an nm2 and
		// the argument as a gg0.
		switch (type) {
			case 7:
				final tp0 listener = (tp0)argument;
				// Type 7 instances are created by f for type 1 and carry the response, so each
				// listener passed in receives that response.
				listener.a((k4.w_2)delegate);
				break;

			case 13:
				final ol1 target = (ol1)argument;
				final bl1 event = (bl1) delegate;
				target.h((ll1) event.k, event.l);
				break;

			case 5:
				final dy engine = (dy)argument;
				f1_2.k("Releasing engine reference.");
				((zx)delegate).o.r();
				break;
				
			default:
				final gg0 callback = (gg0)argument;
				int ignored = jl2.U;
				final nm2 owner = (nm2)delegate;
				callback.b(owner.n);
		}
	}

	/**
	 * Forwards the request to the qi1 delegate, whatever the type.
	 */
	@Override
	public final ul0 e(zh1 request) {
    	return ((qi1)delegate).c(request);
	}


	@Override
	public final void f(Object result) {
		switch (type) {
			case 0:
				delegate = result;
				break;
			case 1:
				final no0 owner = (up0) delegate;
				final k4.w_2 response = (k4.w_2)result;
				// Locks on the owner, as the type 1 failure path in i does, so success and failure
				// reach X0 under the same monitor.
				synchronized (owner) {
					owner.X0(new TaskAdapter(response, 7));
				}
				break;
			default:
					// A RemoteException is only logged, so the caller sees normal completion.
					final ParcelFileDescriptor descriptor = (ParcelFileDescriptor)result;
				try {
					((t30) delegate).T(descriptor);
				} catch (RemoteException e) {
					f1_2.l("Ad service can't call client", e);
				}
		}
	}

	@Override
	public final v6.a_2 g(b40 result) {
		// Moves the j01 through its states under the loader.b lock.
		final j01 loader = (j01) delegate;
		synchronized (loader.b) {
			final int state = loader.h;
			v6.a_2 future;
			// In any state other than 1 or 2, the caller gets a new fz1 built from s01(2) instead
			// of the loader's shared future.
			if (state != 1 && state != 2) {
				future = new fz1(new s01(2));
			} else {
				// The c flag makes this setup run once. A first call in state 1 moves to state 2,
				// stores the result, calls f.n and registers f3_2 on t70.f; later calls just
				// return the same loader.a future.
				if (!loader.c) {
					loader.h = 2;
					loader.c = true;
					loader.e = result;
					loader.f.n();
					loader.a.e(new f3_2(loader, 4), t70.f);
				}
				future = loader.a;
			}
			return future;
		}
	}

	@Override
	public final void b(View view) { }

	@Override
	public final void i(Throwable t) {
		switch (type) {
			case 1:
					final no0 owner = (up0) delegate;
				final String message = t.getMessage();
				synchronized (owner) {
					// The message may be null when the throwable has none.
					owner.X0(new u70(message));
				}
				break;
			default:
					try {
					((t30)delegate).U(z.b(t));
				} catch (RemoteException e) {
					f1_2.l("Ad service can't call client", e);
				}
		}
	}
	
	@Override
	public final v6.a_2 a_8() {
		// Collects signal futures for the ad unit of a yd1, together with an extras Bundle.
		final yd1 signalSource = (yd1)delegate;
		String adUnitId;
		// Locale.ROOT keeps the lowercasing independent of the device locale.
		if (((Boolean)a4.s_2.d.c.a(rp.V9)))
			adUnitId = signalSource.e.f.toLowerCase(Locale.ROOT);
		else
			adUnitId = signalSource.e.f;
		Bundle bundle;
		// Copies settings.k under its lock, so later changes to it do not reach this request.
		if (((Boolean)a4.s_2.d.c.a(rp.t1))) {
			final by0 settings = signalSource.h;
			synchronized (settings) {
				bundle = new Bundle(settings.k);
			}
		}
		else
			bundle = new Bundle();
		final ArrayList arrayList = new ArrayList<>();
		// Merged path: each available key that also has a config becomes a v81 from that config's
		// fields plus the first Bundle of its list, or an empty Bundle when the list is null or
		// empty.
		if (((Boolean)a4.s_2.d.c.a(rp.C1))) {
			final s81 store = signalSource.c;
			final String requestId = signalSource.i;
			HashMap signals;
			synchronized (store) {
				final Map available = store.a(requestId, adUnitId);
				final lv1 configs = store.c(adUnitId);
				signals = new HashMap<>();
				for (final Map.Entry entry : (nv1<Map.Entry>) ((lv1) available).entrySet()) {
					final String key = (String) entry.getKey();
					if (configs.containsKey(key)) {
						final v81 config = (v81) configs.get(key);
						final List value = (List) entry.getValue();
						signals.put(key, new v81(key, config.b, config.c, config.d,
								value != null && !value.isEmpty() ? (Bundle) value.get(0) : new Bundle()));
					}
				}
				// Configs not already added are included only when their d flag is set, so
				// available entries win over configs.
				final Iterator iterator = configs.entrySet().l_4();
				while (iterator.hasNext()) {
					final Map.Entry entry = (Map.Entry) iterator.next();
					final String key = (String) entry.getKey();
					if (!signals.containsKey(key) && ((v81)entry.getValue()).d)
						signals.put(key, (v81)entry.getValue());
				}
			}
			signalSource.d(arrayList, signals);
		}
		else {
			// Legacy path: one signal per available entry, using the request extras' Bundle for
			// that key when the extras exist.
			for (final Map.Entry entry : (nv1<Map.Entry>) ((lv1) signalSource.c.a(signalSource.i, adUnitId)).entrySet()) {
				final String key = (String) entry.getKey();
				final List value = (List) entry.getValue();
				final Bundle extras = signalSource.e.d.w;
				arrayList.add(signalSource.b(key, value, extras != null ? extras.getBundle(key) : null, true, true));
			}
			final s81 store = signalSource.c;
			lv1 configs;
			synchronized (store) {
				// When j1_2's f().e is empty, no configs are used; otherwise a copy of store.b is
				// taken under the store lock.
				configs = TextUtils.isEmpty(((j1_2) z3.r_2.C.g.d()).f().e) ? ow1.q : lv1.b(store.b);
			}
			signalSource.d(arrayList, configs);
		}
		// Chains ux0 over the collected list and the bundle, running on signalSource.a.
		return ez1.f(arrayList).a(new ux0(arrayList ,bundle ,1), signalSource.a);
	}

	@Override
	public final void n() {
		((yp0)delegate).m().a();
		((yp0)delegate).p().a();
	}
	
	@Override
	public final void s() {
		((yp0)delegate).l().I();
	}

	/**
	 * Peeks the ID3 tags at the start of the input, decodes the first one and
	 * skips the others, then rewinds and advances the peek position past them.
	 */
	public final g80 peekId3Data(e5.x1_2 input, b5_2 framePredicate) {
		// Stays null until some tag decodes successfully.
		g80 metadata = null;
		// Sums the full size of every ID3 tag seen, so the peek position can later be moved past
		// all of them.
		int peekedBytes = 0;
		while (true) {
			int frameHeaderSize;
			try {
				if (false) {
					throw (EOFException) null;
				}
				// Reset on every pass, because the version 2 path below changes it to 6.
				frameHeaderSize = 10;
				((e5.o1_2) input).D(((tq1)this.delegate).a, 0, 10, false);
			}
			catch (EOFException ex) {
				// Running out of input before a full header ends the scan.
				break;
			}
			((tq1)this.delegate).j(0);
			// 0x494433 is "ID3"
			if (((tq1)this.delegate).z() != 4801587) {
				break;
			}
			((tq1)this.delegate).k(3);
			// After the 3 magic bytes, 3 bytes are skipped before the size is read. The size
			// excludes the 10-byte header, so a size of 1000 gives a total of 1010.
			final int tagSize = ((tq1)this.delegate).w();
			final int totalSize = tagSize + 10;
			decode: {
				// Only the first tag that decodes is kept; while metadata is non-null, later tags
				// are skipped by size.
				if (metadata == null) {
					final byte[] tagData = new byte[totalSize];
					// The header bytes already peeked are reused, and only the body is read into
					// the rest of the array.
					System.arraycopy(((tq1)this.delegate).a, 0, tagData, 0, 10);
					((e5.o1_2) input).D(tagData, 10, tagSize, false);
					final ArrayList list = new ArrayList<>();
					final tq1 buffer = new tq1(tagData, totalSize);
					boolean unsignedFrameSizes = true;
					c5_2 header;
					parse: {
						String message;
						if (buffer.c - buffer.b < 10) {
							message = "Data too short to be an ID3 tag";
							uk1.f("Id3Decoder", message);
							header = null;
						}
						else {
							final int id = buffer.z();
							if (id == 4801587) {
								// Reads the major version, skips one byte, then reads the flags
								// and the size.
								final int majorVersion = buffer.x();
								buffer.k(1);
								final int flags = buffer.x();
								int framesSize = buffer.w();
								if (majorVersion == 2) {
									// In version 2, flag 0x40 marks compression, so the tag is
									// skipped.
									if ((flags & 0x40) != 0x0) {
										message = "Skipped ID3 tag with majorVersion=2 and undefined compression scheme";
										uk1.f("Id3Decoder", message);
										header = null;
										break parse;
									}
								}
								else if (majorVersion == 3) {
									if ((flags & 0x40) != 0x0) {
										// A version 3 extended header size excludes its own 4-byte
										// field, so size + 4 is taken off the frames size.
										final int extendedHeaderSize = buffer.s();
										buffer.k(extendedHeaderSize);
										framesSize -= extendedHeaderSize + 4;
									}
								}
								else {
									if (majorVersion != 4) {
										message = "Skipped ID3 tag with unsupported majorVersion=" + majorVersion;
										uk1.f("Id3Decoder", message);
										header = null;
										break parse;
									}
									if ((flags & 0x40) != 0x0) {
										// A version 4 extended header size includes its own 4
										// bytes, so only size − 4 more is skipped and the full
										// size is subtracted.
										final int extendedHeaderSize = buffer.w();
										buffer.k(extendedHeaderSize - 4);
										framesSize -= extendedHeaderSize;
									}
									if ((flags & 0x10) != 0x0) {
										// The version 4 footer flag means 10 bytes of footer
										// follow the frames.
										framesSize -= 10;
									}
								}
								// The tag-level unsynchronisation flag is honoured here only for
								// versions below 4.
								final boolean unsynchronized = majorVersion < 4 && (flags & 0x80) != 0x0;
								header = new c5_2(majorVersion, unsynchronized, framesSize);
							}
							else {
								message = "Unexpected first three bytes of ID3 tag header: 0x"
										.concat(String.valueOf(String.format("%06X", Integer.valueOf(id))));
								uk1.f("Id3Decoder", message);
								header = null;
							}
						}
					}
					if (header != null) {
						final int startPosition = buffer.b;
						if (header.a == 2) {
							// Version 2 frame headers are 6 bytes.
							frameHeaderSize = 6;
						}
						int framesSize = header.c;
						if (header.b) {
							// For unsynchronised tags, the result of d5_2.d replaces the frames
							// size.
							framesSize = d5_2.d(buffer, framesSize);
						}
						buffer.i(startPosition + framesSize);
						// Frames are first validated with signed sizes. Version 4 alone gets a
						// retry with unsigned sizes. If both fail, metadata stays null, so a later
						// tag gets decoded in this one's place.
						if (!d5_2.j(buffer, header.a, frameHeaderSize, false)) {
							if (header.a != 4 || !d5_2.j(buffer, 4, frameHeaderSize, true)) {
								uk1.f("Id3Decoder", "Failed to validate ID3 tag with majorVersion=" + header.a);
								metadata = null;
								break decode;
							}
						}
						else {
							unsignedFrameSizes = false;
						}
						// Frames are read while a whole frame header remains; a null from d5_2.e
						// means that frame is dropped.
						while (buffer.c - buffer.b >= frameHeaderSize) {
							final e5_2 frame = d5_2.e(header.a, buffer, unsignedFrameSizes, frameHeaderSize, framePredicate);
							if (frame != null) {
								list.add(frame);
							}
						}
						// A tag with no accepted frames still yields an empty g80.
						metadata = new g80(list);
					}
					else {
						metadata = null;
					}
				}
				else {
					((e5.o1_2) input).f(tagSize, false);
				}
			}
			// Counted whether the tag was decoded, skipped or failed.
			peekedBytes += totalSize;
		}
		// Rewinds the peek position, then advances it past every tag; for tags of 1010 and 300
		// bytes, the next peek starts at 1310.
		input.i();
		((e5.o1_2) input).f(peekedBytes, false);
		return metadata;
	}


	/**
	 * Appends only when the condition holds and returns this for chaining; it needs the t2_2
	 * delegate made for type 6.
	 */
	public final TaskAdapter addInt(final int value, final boolean condition) {
		if (condition)
			((t2_2)delegate).a(value);
		return this;
	}

	/**
	 * Appends every value of source.a in index order.
	 */
	public final TaskAdapter addAll(final of0 source) {
		final m4_2 values = source.a;
		for (int i = 0; i < values.b(); ++i)
				((t2_2)delegate).a(values.a(i));
		return this;
	}

	/**
	 * Builds the result from the t2_2's current contents; further values may still be appended
	 * afterwards.
	 */
	public final of0 toResult() {
		return new of0(((t2_2)delegate).b());
	}

	/**
	 * Types without a case here leave the delegate null until it is assigned.
	 */
	public TaskAdapter(final int type)
	{
		this.type = type;
		switch (type) {
			case 2:
				this.delegate = new tq1(10);
				break;
			case 3:
				this.delegate = Collections.emptyList();
				break;
			case 6:
				this.delegate = new t2_2();
				break;
			case 15:
				this.delegate = ha1.a;
				break;
		}
	}

	public TaskAdapter(final Object delegate, final int type)
	{
		this.type = type;
		this.delegate = delegate;
	}

	public TaskAdapter(final Object owner, final Object delegate, final int type)
	{
		this.type = type;
		this.delegate = delegate;
	}
}
