package com.selnolix.logincenter.dataloader.utils;

import android.text.TextUtils;

import com.selnolix.logincenter.utils.CMDSharePreference;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {
	/**
	 * Delete directory or file.
	 *	if the path which you want to delete
	 * is whether is a file or dir is unknown, this method is suitable.
	 * @param path
	 *            delete path
	 * @return
	 * 			delete success
	 */
	public static boolean DeleteFileOrDir(String path) {
		// A path that does not exist counts as deleted and returns true.
		File ff = new File(path);
		LogUtil.v("_create_file", "------delete dir start------------create file in path :" + path+" fail.ready to delete fold:"+path);
		if (ff.exists()) {
			if (ff.isFile()) {
				return deleteFile(path);
			} else {
				return deleteDirectory(path);
			}
		}
		LogUtil.v("_creat_file", "------delete dir end : dir not exist.------------");
		return true;
	}


	/**
	 * not delete fiile but close channel
	 *
	 * @param closeables streams to close
	 */
	public static void closeIO(Closeable... closeables) {
		// A null array or null elements are skipped. A failing close is printed, not rethrown, so
		// every later closeable is still closed.
		if (closeables == null) {
			return;
		}
		for (Closeable closeable : closeables) {
			if (closeable != null) {
				try {
					closeable.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * create directory
	 *
	 * @param dirPath directory path
	 */
	public static boolean createDirectory(String dirPath) {
		if (TextUtils.isEmpty(dirPath)) {
			LogUtil.vChen("_create_dir", "dir path is null,Please check!!!:");
			return false;
		}
		File ff = new File(dirPath);
		LogUtil.vChen("_create_dir", "create dir path is ------:" + ff.getPath() + "------dir exist :" + ff.exists() + "------dir is dir:" + ff.isDirectory());
		if (ff.exists() && ff.isDirectory()) {
			return true;
		}
		try {
			// mkdir creates only the last path segment. A missing parent, or an existing regular
			// file at this path, gives false.
			boolean success = ff.mkdir();
			LogUtil.vChen("_create_dir", "create dir path is ------:" + ff.getPath() + "------is success :" + success);
			return success;
		} catch (Exception e) {
			LogUtil.vChen("_create_dir", "create dir path is ------:" + ff.getPath() + "------error reason is :" + e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * create file
	 */
	public static boolean createFile(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			LogUtil.v("_create_file", "file path is null,Please check!!!:");
			return false;
		}
		File ff = new File(filePath);
		LogUtil.v("_create_file", "create dir path is ------:" + ff.getPath() + "------dir exist :" + ff.exists() + "------dir is dir:" + ff.isDirectory());
		if (ff.exists() && ff.isFile()) {
			return true;
		}
		try {
			// createNewFile does not create parent directories. If the path is an existing
			// directory, this returns false.
			boolean success = ff.createNewFile();
			LogUtil.v("_create_file", "create file path is :" + ff.getPath() + "---is success:" + success);
			return success;
		} catch (IOException e) {
			LogUtil.v("_create_file", "create file path is :" + ff.getPath() + "----error reason is:" + e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * if not exist file, create it, or  return true directly
	 *
	 * @param filePath file path
	 * @return true :file exists or create successful.
	 * false :create fail.
	 */
	public static boolean createOrExistsFile(String filePath) {
		// A null or whitespace-only path becomes null and yields false.
		return createOrExistsFile(getFileByPath(filePath));
	}

	public static boolean deleteDirectory(String dir) {
		if (!dir.endsWith(File.separator)) {
			dir = dir + File.separator;
		}
		File dirFile = new File(dir);
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		boolean flag = true;
		// listFiles returns null on an I/O error. That is treated as empty, and the final delete
		// then decides the result.
		File[] files = dirFile.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					flag = deleteFile(files[i].getAbsolutePath());
					// Deletion stops at the first failure, which leaves the remaining entries and
					// this directory in place.
					if (!flag) {
						break;
					}
				} else {
					flag = deleteDirectory(files[i].getAbsolutePath());
					if (!flag) {
						break;
					}
				}
			}
		}

		if (!flag) {
			return false;
		}
		return dirFile.delete();
	}

	/**
	 * delete a single file
	 *
	 * @param filePath file path
	 * @return if delete is successful. return true.
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		// A missing path or a directory also returns true without deleting anything.
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return true;
	}

	/**
	 * Runs ls -ld and looks only at the first space-separated field, the mode string. The result
	 * is true only when that field contains rwxrwxrwx: "drwxrwxrwx" passes and "drwxrwx---" fails.
	 * Empty output or any exception gives false.
	 */
	private static boolean judgeThePathHasPermit777(String filePath) {
		String cmd = "ls -ld " + filePath;
		boolean flag = false;
		StringBuilder sb = new StringBuilder();
		String string_result = null;
		try {
			Process p = Runtime.getRuntime().exec(cmd);
			p.waitFor();
			InputStream in = p.getInputStream();
			BufferedReader bf = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = bf.readLine()) != null) {
				sb.append(line + "\n");
			}
			in.close();
			bf.close();
			p.destroy();
			String[] split = sb.toString().split(" ");
			string_result = split[0];
			String permissionString = "rwxrwxrwx";
			flag = string_result.contains(permissionString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.v("_chmod", String.format("change file or dir permission , chmod path 【%s】result is【%s】first string【%s】return【%s】:", filePath, sb, string_result, flag));
		return flag;
	}

	/**
	 * Set file or dir permission with chmod
	 *
	 * @param wantedPermissions chmod mode
	 * @param filePath file or dir path
	 */
	public static boolean setFileOrDirRW(String wantedPermissions, String filePath) {
		boolean flag = false;
		try {
			// skip when this path and permission were already applied
			if (Boolean.TRUE.equals(CMDSharePreference.INSTANCE.getPermittedState(wantedPermissions + filePath, false))) {
				return true;
			}
			String command = "chmod " + wantedPermissions + " " + filePath;
			Process p = Runtime.getRuntime().exec(command);
			try {
				p.waitFor();
			} finally {
				closeIO(p.getInputStream(), p.getErrorStream(), p.getOutputStream());
				p.destroy();
			}
			// The check always looks for full rwx for owner, group and others, whatever mode was
			// requested.
			flag = judgeThePathHasPermit777(filePath);
			LogUtil.v("_chmod", "change file or dir permission , cmd is :" + command + "---result:" + flag);
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.v("_chmod", "没有文件权限 change file or dir permission error : reason is ----:" + e.getMessage());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			e.printStackTrace();
		}
		// False is stored too, but only a stored true skips the command, so failed paths are
		// retried.
		CMDSharePreference.INSTANCE.updatePermittedState(wantedPermissions + filePath, flag);
		return flag;
	}

	/**
	 * creat file if not exist
	 *
	 * @param file root file
	 * @return {@code true}: success<br>{@code false}: fail
	 */
	public static boolean createOrExistsFile(File file) {
		if (file == null) return false;
		// if it exists, succeed only when it is a file
		if (file.exists()) return file.isFile() ? true : false;
		// if parent directory's creation fail also return fail
		if (!createOrExistsDir(file.getParentFile())) return false;
		try {
			return file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}


	/**
	 * if not exist directory， create it.
	 *
	 * @param file file
	 * @return {@code true}: success<br>{@code false}: fail
	 */
	public static boolean createOrExistsDir(File file) {
		// 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
		return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
	}

	/**
	 * get object create by file path
	 *
	 * @param filePath file path
	 * @return the file component by path，null  if path is empty
	 */
	public static File getFileByPath(String filePath) {
		return filePath != null && filePath.trim().length() != 0 ? new File(filePath) : null;
	}
}
