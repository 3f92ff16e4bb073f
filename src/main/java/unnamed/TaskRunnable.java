/*
 * Packs six unrelated deferred actions into one Runnable: the constructor chosen sets kind, and
 * run switches on it to cast first and second back to the types that constructor stored, using
 * stamp as the long argument. Kind 0 finishes an FFmpeg session: it deletes temporary inputs and
 * closes the progress dialog. It then copies the output into a ringtone, notification or alarm
 * folder, registers it with MediaStore and makes it the default sound. Kinds 1 to 4 forward a
 * first-frame event, log a request event, report an open-app analytics event and complete an
 * ads-load operation. Kind 5 runs a task and schedules itself again.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.arthenica.ffmpegkit.ReturnCode;
import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.ImagesActivity;
import com.soldanor.R;
import com.soldanor.catchexception.CatchException;
import com.soldanor.myutilities.Utilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TaskRunnable implements Runnable {
	/**
	 * Selects the branch in run and is set only by the constructors: 0 merge result, 1 first
	 * frame, 2 request log, 3 analytics, 4 ads tracker, 5 repeating task.
	 */
	public final int kind;
	/**
	 * The concrete types of first and second depend on kind, so run casts them back per branch.
	 */
	public final Object first;
	public final Object second;
	/**
	 * Session id, task id, size, surface id or delay in minutes, depending on kind.
	 */
	public final long stamp;

	/**
	 * Kind 0: the session id is later compared with the activity's current session before it is
	 * cleared.
	 */
	public TaskRunnable(MergeCallback callback, long sessionId, ReturnCode returnCode) {
		this.kind = 0;
		this.second = callback;
		this.stamp = sessionId;
		this.first = returnCode;
	}

	/**
	 * The owner is not stored; delay is read as minutes when the task reschedules itself.
	 */
	public TaskRunnable(ScheduleOwner owner, IndexedTask task, TaskScheduler scheduler, long delay) {
		this.kind = 5;
		this.first = task;
		this.second = scheduler;
		this.stamp = delay;
	}

	public TaskRunnable(AnalyticsManager analyticsManager, long sessionId, OpenAppParams openAppParams){
		this.kind = 3;
		this.stamp = sessionId;
		this.first = openAppParams;
		// getClass on a null manager throws NullPointerException here, at construction, instead of
		// later inside run.
		analyticsManager.getClass();
		this.second = analyticsManager;
	}

	public TaskRunnable(AdsLoadResultsTracker adsLoadResultsTracker, TrackedOperation operation, long surfaceId) {
		this.kind = 4;
		this.first = operation;
		this.stamp = surfaceId;
		// Same early null failure as the analytics constructor.
		adsLoadResultsTracker.getClass();
		this.second = adsLoadResultsTracker;
	}

	public TaskRunnable(QueuedRequest request, String filename, long size) {
		this.kind = 2;
		this.first = filename;
		this.stamp = size;
		this.second = request;
	}

	/**
	 * Kind 1: run compares second by identity with the player's current video output.
	 */
	public TaskRunnable(FrameEventDispatcher dispatcher, Object event, long taskId) {
		this.kind = 1;
		this.first = dispatcher;
		this.second = event;
		this.stamp = taskId;
	}

    @Override
	public final void run() {
		// Set only in the analytics branch, and only for AlbumOpenParams; otherwise null is
		// logged.
		String albumTitle = null;
		switch (kind) {
			case 0: {
				ReturnCode returnCode = (ReturnCode) first;
				MergeCallback callback = (MergeCallback) second;
				ArrayList<MixInput> tempOutputList = callback.tempFiles;
				ImagesActivity activity = callback.activity;
				// Clears the id only if it still belongs to this session, so a newer session
				// started in the meantime keeps its id.
				if (activity.ffmpegSessionId == stamp) activity.ffmpegSessionId = 0;
				int size = tempOutputList.size();
				for (int i = 0; i < size; ++i) {
					MixInput tempOut = tempOutputList.get(i);
					if (tempOut.file.exists()) {
						tempOut.file.delete();
					}
				}
				// Every existing temp file is deleted first, so the list is emptied whatever the
				// return code was.
				tempOutputList.clear();

				LoadingDialog progressHelper = callback.progress;
				Dialog progressDialog = progressHelper.dialog;

				// The dialog may never have been created, hence the null check before dismiss.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				// Breaking out of this statement skips straight to restoreAdMobBanner()
				label_done:
				if (ReturnCode.isSuccess(returnCode)) {
					int idx = callback.index;
					String path = callback.outputPath;
					// Ringtones stays the folder when setAsType is outside 1 to 4.
					String dir = Environment.DIRECTORY_RINGTONES;
					String title = activity.getString(R.string.fileName) + ": "
							+ activity.soundNames.get(idx);
					// Types 1 and 3 both use the ringtones folder; 3 differs only at the end,
					// where it opens a picker instead of setting a default.
					switch (activity.setAsType) {
						case 1:
							dir = Environment.DIRECTORY_RINGTONES;
							break;
						case 2:
							dir = Environment.DIRECTORY_NOTIFICATIONS;
							break;
						case 3:
							dir = Environment.DIRECTORY_RINGTONES;
							break;
						case 4:
							dir = Environment.DIRECTORY_ALARMS;
							break;
					}

					// Reset so the null check near the end reports a failure when no storage path
					// produced a URI.
					activity.ringtoneUri = null;
					// Base name for the saved file; ".ogg" is appended to it on both storage
					// paths.
					String filename = (String) activity.soundResourceNames.get(idx);
					ContentResolver resolver = activity.getContentResolver();
					File file = new File(path);
					ContentValues values = new ContentValues();

					// An unknown setAsType marks the file as ringtone, notification and alarm all
					// at once.
					switch (activity.setAsType) {
						case 1:
							values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
							break;

						case 2:
							values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
							break;

						case 3:
							values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
							break;

						case 4:
							values.put(MediaStore.Audio.Media.IS_ALARM, true);
							break;

						default:
							values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
							values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
							values.put(MediaStore.Audio.Media.IS_ALARM, true);
							break;
					}

					// Before scoped storage, the file is copied to a real folder path and
					// registered by its DATA path.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { //SDK < Android 10
						Context context = activity;
						File dirFile = null;
						String path2 = Environment.getExternalStorageDirectory().getPath();

						// Ensures path2 + dir forms a path, e.g. "/sdcard" becomes "/sdcard/" and
						// then "/sdcard/Ringtones".
						if (!path2.endsWith("/")) path2 = path2 + "/";

						// Check existing storage; the first writable candidate wins
						dirFile = new File(path2 + dir); // External storage
						// Each break leaves dirFile on the first writable candidate; if no
						// candidate works, the chain ends by setting dirFile to null.
						label_found:
						if (!ImagesActivity.ensureWritableDir(dirFile)) {
							dirFile = Environment.getExternalStoragePublicDirectory(dir); // External storage
							if (!ImagesActivity.ensureWritableDir(dirFile)) {
								// Try storages of application
								File[] app_storages = context.getExternalFilesDirs(null);
								if (app_storages != null) {
									for (int j = 0; j < app_storages.length; ++j) {
										File app_storage = app_storages[j];
										if (app_storage != null) {
											path2 = app_storage.getPath();
											// Keeps the part before "/Android", e.g.
											// "/sdcard/Android/data/app/files" gives "/sdcard",
											// then dir is appended to it.
											String[] pathParts = path2.split("/Android");
											dirFile = new File(pathParts[0] + "/" + dir);
											if (ImagesActivity.ensureWritableDir(dirFile)) {
												break label_found;
											}
										}
									}
								}

								// Tries every direct child of /storage as a volume root.
								path2 = "/storage/";
								File[] emulated_pars = new File(path2).listFiles();
								if (emulated_pars != null) {
									for (int j = 0; j < emulated_pars.length; ++j) {
										File emulated_par = emulated_pars[j];
										if (emulated_par != null) {
											dirFile = new File(emulated_par.getAbsolutePath() + "/" + dir);
											if (ImagesActivity.ensureWritableDir(dirFile)) {
												break label_found;
											}
										}
									}
								}

								// Try volumes listed by the mount command
								Process process = null;
								String output = "";
								try {
									// Runs mount with stderr merged into stdout; any failure is
									// logged and output stays empty, which skips both parsing
									// passes.
									process = new ProcessBuilder()
											.command("mount")
											.redirectErrorStream(true)
											.start();
									process.waitFor();
									InputStream is = process.getInputStream();
									byte[] buffer = new byte[1024];
									int bytes;
									while ((bytes = is.read(buffer)) != -1) {
										// Chunks are decoded with the platform default charset and
										// appended to output.
										output += new String(buffer, 0, bytes);
									}
									is.close();
								} catch (Exception ex) {
									ex.printStackTrace();
								}

								if (!output.trim().isEmpty()) {
									String[] lines = output.split("\n");
									for (String line : lines) {
										// First pass: on vold block-device lines, takes tokens
										// that start with "/", do not contain "vold", and end in a
										// volume id such as "/mnt/media_rw/1a2b-3c4d" (lowercased
										// first so uppercase hex matches).
										if (line.toLowerCase().contains("/dev/block/vold")) {
											String[] tokens = line.split(" ");
											for (String part : tokens) {
												if (part.startsWith("/") && !part.toLowerCase(Locale.US).contains("vold")){
													if (part.toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
														dirFile = new File(part + "/" + dir);
														if (ImagesActivity.ensureWritableDir(dirFile)) {
															break label_found;
														}
													}
												}
											}
										}
									}

									for (String line : lines) {
										// Second pass is looser: any read-write vold line with one
										// of the listed file systems, excluding asec lines, offers
										// every "/" token as a root.
										if (!line.toLowerCase(Locale.US).contains("asec") && line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
											String[] tokens = line.split(" ");
											for (String part : tokens) {
												if (part.startsWith("/") && !part.toLowerCase(Locale.US).contains("vold")) {
													dirFile = new File(part + "/" + dir);
													if (ImagesActivity.ensureWritableDir(dirFile)) {
														break label_found;
													}
												}
											}
										}
									}
								}

								// Falls back to EXTERNAL_SDCARD_STORAGE only when
								// SECONDARY_STORAGE is unset or empty; if both are absent, ""
								// makes the last candidate "/" + dir.
								String env_secondary_storage = System.getenv("SECONDARY_STORAGE");
								if (env_secondary_storage == null || env_secondary_storage.length() == 0) {
									env_secondary_storage = System.getenv("EXTERNAL_SDCARD_STORAGE");
									if (env_secondary_storage == null) {
										env_secondary_storage = "";
									}
								}

								// Fixed mount points are tried in order, with the environment
								// value last.
								List<String> list = Arrays.asList("/HWUserData", "/LocalDisk", "/FAT",
										"/mnt/emmc", "/mnt/ext_card",
										"/mnt/extern_sd", "/mnt/extsd",
										"/mnt/ext_sd", "/mnt/ext_sdcard", "/mnt/external",
										"/mnt/external1", "/mnt/external_sd",
										"/mnt/external_sdcard", "/mnt/externalSdCard", "/mnt/extsdcard",
										"/mnt/extSdCard", "/mnt/flash",
										"/mnt/media", "/mnt/media_rw/sdcard1", "/mnt/nand",
										"/mnt/sdcard", "/mnt/sdcard/_ExternalSD",
										"/mnt/sdcard/ext_sd", "/mnt/sdcard/extStorages/SdCard",
										"/mnt/sdcard/external_sd", "/mnt/sdcard/external_sdcard",
										"/mnt/sdcard/SD_CARD", "/mnt/sdcard/sdcard1", "/mnt/sdcard/sdcard2",
										"/mnt/sdcard/tflash", "/mnt/sdcard/removable_sdcard", "/mnt/sdcard-ext",
										"/mnt/sdcard2", "/removable/microsd", "/Removable/MicroSD", "/Removable/SD",
										"/sdcard/sd", "/storage/sdcard0", "/storage/sdcard0/external_sdcard", "/storage/sdcard1",
										"/storage/extsdcard", "/storage/extSdCard", "/storage/external_SD", "/storage/ext_sd",
										"/storage/removable/sdcard1", "/storage/usbcard1",
										"/data/sdext", "/data/sdext2", "/data/sdext3", "/data/sdext3",
										"/media/external", "/media/external/audio/media", env_secondary_storage);

								for (String str : list) {
									dirFile = new File(str + "/" + dir);
									if (ImagesActivity.ensureWritableDir(dirFile)) {
										break label_found;
									}
								}
								// Reached only when no candidate was writable; the check below
								// turns this into error " 1".
								dirFile = null;
							}
						}

						if (dirFile == null) {
							activity.showMessage(activity.getString(R.string.TITLE_ERROR_SAVE)
									+ " 1", BaseActivity.TOAST_TYPE_ERROR);
							break label_done;
						}

						// An older copy with the same name is removed so the copy starts from an
						// empty file.
						File outputFile = new File(dirFile, filename + ".ogg");
						if (outputFile.exists()) {
							outputFile.delete();
						}

						// Copies in 1024-byte chunks; an IOException logs, shows an I/O error and
						// skips straight to the banner restore.
						try (FileInputStream in = new FileInputStream(file);
								FileOutputStream out = new FileOutputStream(outputFile)) {
							byte[] buffer = new byte[1024];
							int read = in.read(buffer);
							while (read != -1) {
								out.write(buffer, 0, read);
								read = in.read(buffer);
							}
						} catch (IOException ex) {
							if (Utilities.isDebugable(activity)) {
								ex.getMessage();
							}
							CatchException.logException(ex);
							activity.showMessage(R.string.message_title_io_error,
									BaseActivity.TOAST_TYPE_ERROR);
							break label_done;
						}

						// A row already registered for this path is updated rather than inserted
						// twice.
						Uri externalAudio = MediaStore.Audio.Media.getContentUriForPath(outputFile.getAbsolutePath());
						long foundId = ImagesActivity.findMediaId(externalAudio, outputFile.getAbsolutePath(), resolver, dir);
						// A new row gets the path, title, size, MIME type "audio/ogg", the package
						// name as artist and is not flagged as music; if the insert fails it is
						// logged and ringtoneUri stays null.
						if (foundId == -1L) {
							try {
								values.put(MediaStore.Audio.Media.DATA, outputFile.getAbsolutePath());
								values.put(MediaStore.Audio.Media.TITLE, title);
								values.put(MediaStore.Audio.Media.SIZE, outputFile.length());
								values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/" + ".ogg".replace(".", ""));
								values.put(MediaStore.Audio.Media.ARTIST, activity.getPackageName());
								values.put(MediaStore.Audio.Media.IS_MUSIC, false);

								activity.ringtoneUri = resolver.insert(externalAudio, values);
							} catch (Exception ex) {
								CatchException.logException(ex);
							}
						} else {
							try {
								values.put(MediaStore.Audio.Media.TITLE, title);

								Uri existingUri = ContentUris.withAppendedId(externalAudio, foundId);
								activity.ringtoneUri = existingUri;
								resolver.update(existingUri, values, null, null);
							} catch (Exception ex) {
								CatchException.logException(ex);
							}
						}
					} else { //SDK >= Android 10 (SCOPED STORAGE)
						Uri audioUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
						// Looks the row up by display name inside the chosen folder.
						long foundId = ImagesActivity.findMediaId(audioUri, filename + ".ogg", resolver, dir);
						if (foundId == -1L) { // Need to add file
							// copyWithTag may return null, in which case the untagged output file
							// and its length are used instead.
							File storageFile = activity.copyWithTag(file, title);
							long fileSize = storageFile != null ? storageFile.length() : file.length();
							try {
								values.put(MediaStore.Audio.Media.DISPLAY_NAME,
										filename + ".ogg");
								values.put(MediaStore.Audio.Media.RELATIVE_PATH, dir);
								values.put(MediaStore.Audio.Media.SIZE, fileSize);

								values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/" + ".ogg".replace(".", ""));
								values.put(MediaStore.Audio.Media.ARTIST, activity.getPackageName());
								values.put(MediaStore.Audio.Media.IS_MUSIC, false);
								// The row is inserted as pending while its bytes are written, and
								// is published later by resetting IS_PENDING to 0.
								values.put(MediaStore.Audio.Media.IS_PENDING, 1);

								activity.ringtoneUri = resolver.insert(audioUri, values);
								try (OutputStream outStream = resolver.openOutputStream(activity.ringtoneUri)) {
									BufferedInputStream input = null;
									// The whole file is read into one buffer sized from its length
									// cast to int.
									byte[] audio_bytes = new byte[(int)fileSize];
									try {
										if (storageFile != null) {
											input = new BufferedInputStream(new FileInputStream(storageFile.getPath()));
										} else {
											input = new BufferedInputStream(new FileInputStream(file));
										}
										input.read(audio_bytes, 0, audio_bytes.length);
										input.close();
										outStream.write(audio_bytes);
										outStream.close();
										outStream.flush();
									} catch (IOException ex) {
										CatchException.logException(ex);
										activity.showMessage(R.string.message_title_io_error, BaseActivity.TOAST_TYPE_ERROR);
										resolver.delete(activity.ringtoneUri, null, null);
										if (storageFile != null) {
											storageFile.delete();
										}
										break label_done;
									} finally {
										if (input != null) input.close();
									}
								} catch (Exception ex) {
									CatchException.logException(ex);
									activity.showMessage(R.string.notificationSettingsError, BaseActivity.TOAST_TYPE_ERROR);
									if (activity.ringtoneUri != null) resolver.delete(activity.ringtoneUri, null, null);
									if (storageFile != null) {
										storageFile.delete();
									}
									break label_done;
								}
							} catch(Exception ex) {
								CatchException.logException(ex);
							}

							// Clean up
							values.clear();
							values.put(MediaStore.Audio.Media.IS_PENDING, 0);
							try {
								resolver.update(activity.ringtoneUri, values, null, null);
							} catch (Exception ex) {
								CatchException.logException(ex);
							}
							if (storageFile != null) {
								storageFile.delete();
							}
						} else { // Update already created file
							// For an existing row, new bytes are written only when a tagged copy
							// exists; otherwise only the flags are updated below.
							File storageFile = activity.copyWithTag(file, title);
							if (storageFile != null) {
								long fileSize = storageFile.length();
								try {
									// The existing row is marked pending again while its contents
									// are replaced.
									values.put(MediaStore.Audio.Media.IS_PENDING, 1);
									Uri existingUri = ContentUris.withAppendedId(audioUri, foundId);
									activity.ringtoneUri = existingUri;
									resolver.update(existingUri, values, null, null);
									try (OutputStream outStream = resolver.openOutputStream(activity.ringtoneUri)) {
										BufferedInputStream input = null;
										byte[] audio_bytes = new byte[(int) fileSize];
										try {
											input = new BufferedInputStream(new FileInputStream(storageFile.getPath()));
											input.read(audio_bytes, 0, audio_bytes.length);
											input.close();
											outStream.write(audio_bytes);
											outStream.close();
											outStream.flush();
										} catch (IOException ex) {
											CatchException.logException(ex);
											activity.showMessage(R.string.message_title_io_error, BaseActivity.TOAST_TYPE_ERROR);
											resolver.delete(activity.ringtoneUri, null, null);
											storageFile.delete();
											break label_done;
										} finally {
											if (input != null) input.close();
										}
									} catch (Exception ex) {
										CatchException.logException(ex);
									}

									// Clean up
									values.clear();
									values.put(MediaStore.Audio.Media.IS_PENDING, 0);
								} catch(Exception ex) {
									CatchException.logException(ex);
								}
								// Clean up
								storageFile.delete();
							}

							// Runs in both sub-cases and always resets ringtoneUri to the existing
							// row.
							try {
								activity.ringtoneUri = ContentUris.withAppendedId(audioUri, foundId);
								resolver.update(activity.ringtoneUri, values, null, null);
							} catch (Exception ex) {
								CatchException.logException(ex);
							}
						}
					}

					// A null URI here means the row could not be created, shown as error " 3".
					if (activity.ringtoneUri == null) {
						activity.showMessage(activity.getString(R.string.TITLE_ERROR_SAVE)
								+ " 3", BaseActivity.TOAST_TYPE_ERROR);
					} else {
						try {
							// Types 1, 2 and 4 set the system default and show success unless
							// SaveNotice suppresses it; type 3 only launches the picker.
							switch (activity.setAsType) {
								case 1:
									RingtoneManager.setActualDefaultRingtoneUri(activity.getApplicationContext(),
											RingtoneManager.TYPE_RINGTONE, activity.ringtoneUri);
									if (!SaveNotice.isSuppressed(activity)) {
										activity.showMessage(activity.getSaveLabel(), BaseActivity.TOAST_TYPE_SUCCESS);
									}
									break;
								case 2:
									RingtoneManager.setActualDefaultRingtoneUri(activity.getApplicationContext(),
											RingtoneManager.TYPE_NOTIFICATION, activity.ringtoneUri);
									if (!SaveNotice.isSuppressed(activity)) {
										activity.showMessage(activity.getSaveLabel(), BaseActivity.TOAST_TYPE_SUCCESS);
									}
									break;
								case 3:
									activity.pickerLauncher.launch(null);
									break;
								case 4:
									RingtoneManager.setActualDefaultRingtoneUri(activity.getApplicationContext(),
											RingtoneManager.TYPE_ALARM, activity.ringtoneUri);
									if (!SaveNotice.isSuppressed(activity)) {
										activity.showMessage(activity.getSaveLabel(), BaseActivity.TOAST_TYPE_SUCCESS);
									}
							}
						} catch (Exception ex) {
							// Failures while setting the default, such as a missing settings
							// permission, are logged and shown as info, not as an error.
							CatchException.logException(ex);
							activity.showMessage(R.string.notificationSettingsError, BaseActivity.TOAST_TYPE_INFO);
						}
					}
				} else if (ReturnCode.isCancel(returnCode)) {
					activity.showMessage(R.string.buttonCancel, BaseActivity.TOAST_TYPE_INFO);
				} else {
					activity.showMessage(activity.getString(R.string.TITLE_ERROR_SAVE)
							+ " 5", BaseActivity.TOAST_TYPE_ERROR);
				}
				// Reached after every outcome, including each break out of label_done.
				activity.restoreAdMobBanner();
				break;
			}

			case 1: {
				FrameEventDispatcher dispatcher = (FrameEventDispatcher) first;
				String str = PlayerLibrary.TAG;
				PlayerCore playerCore = dispatcher.listener.player;
				AnalyticsHub analytics = playerCore.analytics;
				// One event time is used for both the analytics event and the event payload.
				PlaybackTime eventTime = analytics.currentEventTime();
				// Analytics always gets the first-frame event (26). Listeners are told only if second
				// is still the current video output, so frames from an output that was already
				// replaced reach analytics alone.
				analytics.sendEvent(eventTime, 26, new FirstFrameEvent(eventTime, second, stamp));
				if (playerCore.videoOutput == second) {
					ListenerQueue listeners = playerCore.listenerQueue;
					// Queued and then flushed at once, so listeners see the event within this run.
					listeners.queueEvent(26, FirstFrameNotifier.NOTIFY);
					listeners.flushEvents();
				}
				break;
			}

			case 2: {
				QueuedRequest request = (QueuedRequest) second;
				// Records the filename with its size in the request's log, then closes the log
				// under the request's string form.
				request.eventLog.add((String) first, stamp);
				request.eventLog.finish(request.toString());
				break;
			}
			case 3: {
				AnalyticsManager analyticsManager = (AnalyticsManager) second;
				// Without a reporter nothing is computed or logged.
				if (analyticsManager.reporter != null) {
					OpenAppParams openAppParams = (OpenAppParams) first;
					if (openAppParams instanceof AlbumOpenParams) {
						albumTitle = ((AlbumOpenParams) openAppParams).albumTitle;
					}
					int tabId = analyticsManager.getTabId();
					int pageId = analyticsManager.getPageId();
					String panoId = analyticsManager.getPanoId();
					PanoData panoData = analyticsManager.panoData;
					analyticsManager.reporter.logEvent("paa", "pano_ts",
							stamp, tabId, pageId, albumTitle, panoData, panoId);
				}
				break;
			}
			case 4: {

				AdsLoadResultsTracker adsLoadResultsTracker = (AdsLoadResultsTracker) second;
				// Completes the tracked operation with false and the surface id, then drops it as
				// the pending operation before refreshing the player.
				adsLoadResultsTracker.completeOperation((TrackedOperation) first, false, stamp);
				adsLoadResultsTracker.pendingOperation = null;
				PlayerSource playerSource = (PlayerSource) adsLoadResultsTracker.playerSource;
				PlayerController exoPlayerImpl = playerSource.getPlayer();
				exoPlayerImpl.verifyState();
				exoPlayerImpl.updateState();
				PlayerCommand command = new PlayerCommand(exoPlayerImpl, null);
				// The player command is posted rather than run here, so it executes on the
				// player's own queue.
				exoPlayerImpl.post(command);
				break;
			}
			default: {
				// The task runs before rescheduling, so each run schedules the next one only after
				// it finishes.
				IndexedTask task = (IndexedTask) first;
				task.run();

				TaskScheduler scheduler = (TaskScheduler) second;
				if (scheduler == null) {
					// throw null raises NullPointerException; a missing scheduler fails after the
					// task has already run once.
					throw null;
				}
				// Reschedule this runnable to run again after the delay
				CallableTask future = new CallableTask(Executors.callable(this, null));
				// Schedules this same runnable again after stamp minutes, e.g. 30 means the next
				// run starts 30 minutes after this one ends, so the loop continues until the
				// future is cancelled.
				ScheduledFuture<?> scheduled = scheduler.executor.schedule(future, stamp, TimeUnit.MINUTES);
				// Pairs the wrapped callable with its scheduled future and attaches a listener
				// that runs inline on completion.
				ScheduledHandle result = new ScheduledHandle(future, scheduled);
				IndexedTask listener = new IndexedTask(9, result);
				result.addListener(listener, InlineExecutor.INSTANCE);

				break;
			}
		}
	}
}
