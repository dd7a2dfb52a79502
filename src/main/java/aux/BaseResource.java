package aux;

/**
 * Wrapper over a Job handle. Exposes cancellation, status checking and some extra arbitrary tag.
 */
public abstract class BaseResource extends BaseItem {
	public Job handle;
	public String path;
	public String label;
	public String name;
	public Object tag;

	/**
	 * Begin running a Job
	 */
	public void start() {
		// Without a handle, start does nothing and reports no error.
		if (handle != null) {
			handle.begin();
		}
	}

	/**
	 * Get the path of this resource
	 * 
	 * @return This resource's path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Get the label of this resource
	 * 
	 * @return This resource's label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Retrieve this resource name
	 * 
	 * @return This resource's name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set this resource name
	 * 
	 * @param newName
	 *            New name of this resource
	 */
	public void setName(String newName) {
		name = newName;
	}

	/**
	 * Check whether the Job of this resource is currently running
	 * 
	 * @return Whether the resource's Job is running
	 */
	public boolean isActive() {
		// A missing handle counts as not running rather than failing.
		return handle != null && handle.isRunning();
	}

	/**
	 * Ends and stops the Job of this resource, then releases it
	 */
	public void cancel() {
		// Ends before stopping, then drops the handle, so later start calls do nothing and
		// isActive reports false.
		if (handle != null) {
			handle.end();
			handle.stop();
			handle = null;
		}
	}

	/**
	 * Attach a custom object to this resource
	 * 
	 * @param newTag
	 *            Object to attach to resource
	 */
	public void setTag(Object newTag) {
		tag = newTag;
	}

}
