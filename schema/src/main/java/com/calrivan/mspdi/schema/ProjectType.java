/*
 * Declares, as a tree of nested interfaces, a typed view of a project schedule document.
 * ProjectType carries project-wide settings and hands out one container each for calendars, tasks,
 * resources, assignments, outline codes, extended attributes and WBS masks. Each container exposes
 * its entries through a raw List getter, and the items are read or changed through the matching
 * nested item interface. Only signatures appear here, so all behaviour, including what a getter
 * returns for an absent value, belongs to the implementing classes. Entries carry BigInteger
 * fields named after other entries' UIDs, such as an assignment's TaskUID and ResourceUID, rather
 * than object references, so any join is made by matching values.
 */
package com.calrivan.mspdi.schema;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.List;

import javax.xml.bind.Element;

/**
 * Root of the tree. Interfaces nested inside an interface are implicitly static and public, so
 * every container and item type below is named from outside as, for example,
 * ProjectType.TasksType.TaskType, and none needs an enclosing instance.
 */
public interface ProjectType {
	/**
	 * Whole-number settings such as this one use BigInteger, so they have no fixed upper bound
	 * and, as a reference type, can hold null. Converting one with intValue() silently keeps only
	 * the low 32 bits, so a value of 2^32 + 480 would read back as 480; intValueExact() throws
	 * instead.
	 */
	public BigInteger getMinutesPerDay();

	public void setMinutesPerDay(BigInteger minutesPerDay);

	/**
	 * Flags use primitive boolean, so unlike the BigInteger, Calendar and String properties they
	 * cannot report an unset value; a caller always sees true or false, and setting one cannot
	 * clear it.
	 */
	public boolean isSplitsInProgressTasks();

	public void setSplitsInProgressTasks(boolean splitsInProgressTasks);

	public String getManager();

	public void setManager(String manager);

	/**
	 * Times of day and full dates share the Calendar type throughout this tree, so the type alone
	 * does not tell a caller which Calendar fields matter for a given property.
	 */
	public Calendar getDefaultFinishTime();

	public void setDefaultFinishTime(Calendar defaultFinishTime);

	public boolean isFiscalYearStart();

	public void setFiscalYearStart(boolean fiscalYearStart);

	public boolean isRemoveFileProperties();

	public void setRemoveFileProperties(boolean removeFileProperties);

	public BigInteger getDefaultTaskEVMethod();

	public void setDefaultTaskEVMethod(BigInteger defaultTaskEVMethod);

	public Calendar getDefaultStartTime();

	public void setDefaultStartTime(Calendar defaultStartTime);

	public Calendar getFinishDate();

	public void setFinishDate(Calendar finishDate);

	public boolean isMoveCompletedEndsBack();

	public void setMoveCompletedEndsBack(boolean moveCompletedEndsBack);

	public BigInteger getWorkFormat();

	public void setWorkFormat(BigInteger workFormat);

	public BigInteger getBaselineForEarnedValue();

	public void setBaselineForEarnedValue(BigInteger baselineForEarnedValue);

	public BigInteger getCalendarUID();

	public void setCalendarUID(BigInteger calendarUID);

	public String getSubject();

	public void setSubject(String subject);

	public boolean isNewTasksEstimated();

	public void setNewTasksEstimated(boolean newTasksEstimated);

	public boolean isSpreadActualCost();

	public void setSpreadActualCost(boolean spreadActualCost);

	/**
	 * Container getters like this one return a single object whose own List holds the entries. The
	 * paired setter swaps in a whole container object, so adding or removing a single entry is
	 * done through that container's List, not through ProjectType.
	 */
	public ResourcesType getResources();

	public void setResources(ResourcesType resources);

	public BigInteger getDefaultFixedCostAccrual();

	public void setDefaultFixedCostAccrual(BigInteger defaultFixedCostAccrual);

	public boolean isMultipleCriticalPaths();

	public void setMultipleCriticalPaths(boolean multipleCriticalPaths);

	public boolean isAutoAddNewResourcesAndTasks();

	public void setAutoAddNewResourcesAndTasks(
			boolean autoAddNewResourcesAndTasks);

	/**
	 * Project default rates are float, while ResourceType.getStandardRate and getOvertimeRate are
	 * BigDecimal, so copying a default onto a resource needs a conversion. new BigDecimal(0.1f)
	 * yields the exact binary value 0.100000001490116119384765625, whereas
	 * BigDecimal.valueOf((double) 0.1f) gives the shorter 0.10000000149011612.
	 */
	public float getDefaultOvertimeRate();

	public void setDefaultOvertimeRate(float defaultOvertimeRate);

	public Calendar getStartDate();

	public void setStartDate(Calendar startDate);

	/**
	 * Returns the container whose List holds every CalendarType entry; tasks, resources and the
	 * project itself point into it only through their BigInteger CalendarUID values.
	 */
	public CalendarsType getCalendars();

	public void setCalendars(CalendarsType calendars);

	public BigInteger getCurrencySymbolPosition();

	public void setCurrencySymbolPosition(BigInteger currencySymbolPosition);

	public TasksType getTasks();

	public void setTasks(TasksType tasks);

	public OutlineCodesType getOutlineCodes();

	public void setOutlineCodes(OutlineCodesType outlineCodes);

	public WBSMasksType getWBSMasks();

	public void setWBSMasks(WBSMasksType wbsMasks);

	public BigInteger getFYStartDate();

	public void setFYStartDate(BigInteger fYStartDate);

	public Calendar getLastSaved();

	public void setLastSaved(Calendar lastSaved);

	public Calendar getStatusDate();

	public void setStatusDate(Calendar statusDate);

	public boolean isMoveRemainingStartsBack();

	public void setMoveRemainingStartsBack(boolean moveRemainingStartsBack);

	public boolean isAutolink();

	public void setAutolink(boolean autolink);

	public String getTitle();

	public void setTitle(String title);

	public String getCompany();

	public void setCompany(String company);

	public Calendar getExtendedCreationDate();

	public void setExtendedCreationDate(Calendar extendedCreationDate);

	public BigInteger getDurationFormat();

	public void setDurationFormat(BigInteger durationFormat);

	public boolean isMicrosoftProjectServerURL();

	public void setMicrosoftProjectServerURL(boolean microsoftProjectServerURL);

	public BigInteger getNewTaskStartDate();

	public void setNewTaskStartDate(BigInteger newTaskStartDate);

	public boolean isHonorConstraints();

	public void setHonorConstraints(boolean honorConstraints);

	public BigInteger getDaysPerMonth();

	public void setDaysPerMonth(BigInteger daysPerMonth);

	public String getAuthor();

	public void setAuthor(String author);

	public boolean isAdminProject();

	public void setAdminProject(boolean adminProject);

	public boolean isScheduleFromStart();

	public void setScheduleFromStart(boolean scheduleFromStart);

	public BigInteger getMinutesPerWeek();

	public void setMinutesPerWeek(BigInteger minutesPerWeek);

	public Calendar getCurrentDate();

	public void setCurrentDate(Calendar currentDate);

	/**
	 * The definitions held here use String field IDs, the same type as getFieldID on the per-task,
	 * per-resource and per-assignment ExtendedAttributeType items, so those items can be matched
	 * to a definition by comparing the strings with equals.
	 */
	public ExtendedAttributesType getExtendedAttributes();

	public void setExtendedAttributes(ExtendedAttributesType extendedAttributes);

	public BigInteger getCurrencyDigits();

	public void setCurrencyDigits(BigInteger currencyDigits);

	public boolean isInsertedProjectsLikeSummary();

	public void setInsertedProjectsLikeSummary(
			boolean insertedProjectsLikeSummary);

	public String getName();

	public void setName(String name);

	public boolean isSpreadPercentComplete();

	public void setSpreadPercentComplete(boolean spreadPercentComplete);

	public BigInteger getWeekStartDay();

	public void setWeekStartDay(BigInteger weekStartDay);

	public float getDefaultStandardRate();

	public void setDefaultStandardRate(float defaultStandardRate);

	public boolean isMoveCompletedEndsForward();

	public void setMoveCompletedEndsForward(boolean moveCompletedEndsForward);

	public String getCurrencySymbol();

	public void setCurrencySymbol(String currencySymbol);

	public AssignmentsType getAssignments();

	public void setAssignments(AssignmentsType assignments);

	public boolean isTaskUpdatesResource();

	public void setTaskUpdatesResource(boolean taskUpdatesResource);

	public boolean isEditableActualCosts();

	public void setEditableActualCosts(boolean editableActualCosts);

	/**
	 * The project UID is a String, unlike the BigInteger UIDs on tasks, resources, assignments and
	 * calendars, so it cannot be compared with those directly without converting one side.
	 */
	public String getUID();

	public void setUID(String uid);

	public BigInteger getCriticalSlackLimit();

	public void setCriticalSlackLimit(BigInteger criticalSlackLimit);

	public BigInteger getRevision();

	public void setRevision(BigInteger revision);

	public boolean isNewTasksEffortDriven();

	public void setNewTasksEffortDriven(boolean newTasksEffortDriven);

	public BigInteger getEarnedValueMethod();

	public void setEarnedValueMethod(BigInteger earnedValueMethod);

	public boolean isMoveRemainingStartsForward();

	public void setMoveRemainingStartsForward(
			boolean moveRemainingStartsForward);

	public BigInteger getDefaultTaskType();

	public void setDefaultTaskType(BigInteger defaultTaskType);

	public boolean isProjectExternallyEdited();

	public void setProjectExternallyEdited(boolean projectExternallyEdited);

	public boolean isActualsInSync();

	public void setActualsInSync(boolean actualsInSync);

	public String getCategory();

	public void setCategory(String category);

	public Calendar getCreationDate();

	public void setCreationDate(Calendar creationDate);

	/**
	 * Holds the WBS mask list together with three settings that apply to the list as a whole.
	 * getWBSMask has no setter and no declared element type, so callers cast each item they read,
	 * and any change to the set of masks goes through the returned List object.
	 */
	public interface WBSMasksType {

		public List getWBSMask();

		public boolean isGenerateCodes();

		public void setGenerateCodes(boolean generateCodes);

		public String getPrefix();

		public void setPrefix(String prefix);

		public boolean isVerifyUniqueCodes();

		public void setVerifyUniqueCodes(boolean verifyUniqueCodes);

		/**
		 * Length is declared as a String here, while the outline-code MaskType declares getLength
		 * as BigInteger, so code handling both kinds of mask cannot share one accessor type for it
		 * and has to convert between the two.
		 */
		public interface WBSMaskType {

			public String getSeparator();

			public void setSeparator(String separator);

			public BigInteger getType();

			public void setType(BigInteger type);

			public String getLength();

			public void setLength(String length);

			public BigInteger getLevel();

			public void setLevel(BigInteger level);
		}
	}

	/**
	 * Wraps only the task list; all per-task data lives on the nested TaskType items.
	 */
	public interface TasksType {

		/**
		 * A raw List returns its elements as Object, so each must be cast; an item of an
		 * unexpected type surfaces as a ClassCastException at the cast, not as a compile error.
		 */
		public List getTask();

		/**
		 * One task's dates, work, cost, status and identity fields, plus five item lists reached
		 * through getBaseline, getTimephasedData, getExtendedAttribute, getPredecessorLink and
		 * getOutlineCode. None of those lists has a setter, so their contents are changed through
		 * the List object each getter returns.
		 */
		public interface TaskType {

			public Calendar getLateFinish();

			public void setLateFinish(Calendar lateFinish);

			public Calendar getPreLeveledStart();

			public void setPreLeveledStart(Calendar preLeveledStart);

			public boolean isSummary();

			public void setSummary(boolean summary);

			public Calendar getResume();

			public void setResume(Calendar resume);

			public boolean isRecurring();

			public void setRecurring(boolean recurring);

			public boolean isCritical();

			public void setCritical(boolean critical);

			public Calendar getCreateDate();

			public void setCreateDate(Calendar createDate);

			/**
			 * Work, duration and overtime quantities on tasks, resources and assignments are
			 * Strings, so any arithmetic on them means parsing in the caller; nothing in these
			 * signatures fixes a format.
			 */
			public String getWork();

			public void setWork(String work);

			public Calendar getPreLeveledFinish();

			public void setPreLeveledFinish(Calendar preLeveledFinish);

			public boolean isEstimated();

			public void setEstimated(boolean estimated);

			public boolean isIgnoreResourceCalendar();

			public void setIgnoreResourceCalendar(boolean ignoreResourceCalendar);

			public BigInteger getStartVariance();

			public void setStartVariance(BigInteger startVariance);

			public BigInteger getFinishVariance();

			public void setFinishVariance(BigInteger finishVariance);

			/**
			 * BigInteger, the same type as CalendarType.getUID, so the task's calendar is found by
			 * scanning the calendars list and comparing with equals; == would compare object
			 * identity and can fail for equal values.
			 */
			public BigInteger getCalendarUID();

			public void setCalendarUID(BigInteger calendarUID);

			public String getHyperlinkSubAddress();

			public void setHyperlinkSubAddress(String hyperlinkSubAddress);

			public String getRemainingOvertimeWork();

			public void setRemainingOvertimeWork(String remainingOvertimeWork);

			/**
			 * The doubled Is follows JavaBeans naming: a boolean property already called
			 * IsSubprojectReadOnly gets the is prefix added in front, while the setter simply
			 * becomes setIsSubprojectReadOnly. The same pattern explains isIsNull, isIsEnterprise
			 * and isIsBaseCalendar elsewhere.
			 */
			public boolean isIsSubprojectReadOnly();

			public void setIsSubprojectReadOnly(boolean isSubprojectReadOnly);

			public String getActualWorkProtected();

			public void setActualWorkProtected(String actualWorkProtected);

			public String getRemainingWork();

			public void setRemainingWork(String remainingWork);

			public Calendar getDeadline();

			public void setDeadline(Calendar deadline);

			public String getWBSLevel();

			public void setWBSLevel(String wBSLevel);

			/**
			 * Earned-value figures such as BCWP, BCWS, ACWP and CV are float, while Cost,
			 * ActualCost and the other cost fields are BigDecimal. A float keeps only about seven
			 * significant decimal digits, so totals that mix the two kinds must convert one side
			 * and can lose cents on large amounts.
			 */
			public float getBCWP();

			public void setBCWP(float bCWP);

			public String getHyperlinkAddress();

			public void setHyperlinkAddress(String hyperlinkAddress);

			public boolean isMilestone();

			public void setMilestone(boolean milestone);

			public String getWBS();

			public void setWBS(String wBS);

			/**
			 * BigDecimal keeps decimal amounts exactly. Compare values with compareTo rather than
			 * equals, because equals also compares scale, so 1.0 and 1.00 are unequal under equals
			 * but compare as 0.
			 */
			public BigDecimal getCost();

			public void setCost(BigDecimal cost);

			public BigDecimal getActualCost();

			public void setActualCost(BigDecimal actualCost);

			public BigInteger getPercentWorkComplete();

			public void setPercentWorkComplete(BigInteger percentWorkComplete);

			public float getACWP();

			public void setACWP(float aCWP);

			public String getActualOvertimeWorkProtected();

			public void setActualOvertimeWorkProtected(
					String actualOvertimeWorkProtected);

			public BigInteger getLevelingDelay();

			public void setLevelingDelay(BigInteger levelingDelay);

			/**
			 * Fixed cost is a float, not BigDecimal like Cost above, so the precision note on BCWP
			 * applies here as well.
			 */
			public float getFixedCost();

			public void setFixedCost(float fixedCost);

			public BigDecimal getRemainingCost();

			public void setRemainingCost(BigDecimal remainingCost);

			public Calendar getStart();

			public void setStart(Calendar start);

			public BigDecimal getOvertimeCost();

			public void setOvertimeCost(BigDecimal overtimeCost);

			public BigDecimal getRemainingOvertimeCost();

			public void setRemainingOvertimeCost(BigDecimal remainingOvertimeCost);

			public String getContact();

			public void setContact(String contact);

			public String getActualOvertimeWork();

			public void setActualOvertimeWork(String actualOvertimeWork);

			public BigInteger getLevelingDelayFormat();

			public void setLevelingDelayFormat(BigInteger levelingDelayFormat);

			public String getSubprojectName();

			public void setSubprojectName(String subprojectName);

			public BigInteger getFreeSlack();

			public void setFreeSlack(BigInteger freeSlack);

			public boolean isEffortDriven();

			public void setEffortDriven(boolean effortDriven);

			public boolean isLevelAssignments();

			public void setLevelAssignments(boolean levelAssignments);

			public String getDuration();

			public void setDuration(String duration);

			public List getBaseline();

			public BigDecimal getActualOvertimeCost();

			public void setActualOvertimeCost(BigDecimal actualOvertimeCost);

			public String getHyperlink();

			public void setHyperlink(String hyperlink);

			/**
			 * Tasks carry both an ID and a UID, each a BigInteger. Reference fields on other
			 * types, such as PredecessorLinkType.getPredecessorUID and AssignmentType.getTaskUID,
			 * are named after the UID, so lookups for them compare against getUID, not getID.
			 */
			public BigInteger getID();

			public void setID(BigInteger iD);

			public BigInteger getPhysicalPercentComplete();

			public void setPhysicalPercentComplete(
					BigInteger physicalPercentComplete);

			public BigInteger getDurationFormat();

			public void setDurationFormat(BigInteger durationFormat);

			public BigInteger getType();

			public void setType(BigInteger type);

			public boolean isIsNull();

			public void setIsNull(boolean isNull);

			public BigInteger getConstraintType();

			public void setConstraintType(BigInteger constraintType);

			public BigInteger getPercentComplete();

			public void setPercentComplete(BigInteger percentComplete);

			public Calendar getEarlyStart();

			public void setEarlyStart(Calendar earlyStart);

			public List getTimephasedData();

			public BigInteger getPriority();

			public void setPriority(BigInteger priority);

			public boolean isLevelingCanSplit();

			public void setLevelingCanSplit(boolean levelingCanSplit);

			public boolean isIsSubproject();

			public void setIsSubproject(boolean isSubproject);

			public Calendar getConstraintDate();

			public void setConstraintDate(Calendar constraintDate);

			public List getExtendedAttribute();

			public boolean isHideBar();

			public void setHideBar(boolean hideBar);

			public String getRegularWork();

			public void setRegularWork(String regularWork);

			public String getName();

			public void setName(String name);

			public String getActualDuration();

			public void setActualDuration(String actualDuration);

			public String getOvertimeWork();

			public void setOvertimeWork(String overtimeWork);

			public String getOutlineNumber();

			public void setOutlineNumber(String outlineNumber);

			public boolean isExternalTask();

			public void setExternalTask(boolean externalTask);

			/**
			 * The task-level FixedCostAccrual is a String, while the project's
			 * DefaultFixedCostAccrual is a BigInteger, so copying the project default onto a task
			 * needs an explicit conversion such as toString().
			 */
			public String getFixedCostAccrual();

			public void setFixedCostAccrual(String fixedCostAccrual);

			public Calendar getStop();

			public void setStop(Calendar stop);

			/**
			 * Items name the other task only through a BigInteger PredecessorUID, so the task
			 * owning the list is the other end of each link. Finding every task that names a given
			 * task means scanning the predecessor lists of all tasks.
			 */
			public List getPredecessorLink();

			public Calendar getEarlyFinish();

			public void setEarlyFinish(Calendar earlyFinish);

			public String getNotes();

			public void setNotes(String notes);

			public Calendar getFinish();

			public void setFinish(Calendar finish);

			public Calendar getLateStart();

			public void setLateStart(Calendar lateStart);

			public Calendar getActualStart();

			public void setActualStart(Calendar actualStart);

			public List getOutlineCode();

			public BigInteger getTotalSlack();

			public void setTotalSlack(BigInteger totalSlack);

			public String getActualWork();

			public void setActualWork(String actualWork);

			public boolean isResumeValid();

			public void setResumeValid(boolean resumeValid);

			public BigInteger getUID();

			public void setUID(BigInteger uID);

			public boolean isRollup();

			public void setRollup(boolean rollup);

			public Calendar getActualFinish();

			public void setActualFinish(Calendar actualFinish);

			public boolean isOverAllocated();

			public void setOverAllocated(boolean overAllocated);

			public float getWorkVariance();

			public void setWorkVariance(float workVariance);

			public BigInteger getEarnedValueMethod();

			public void setEarnedValueMethod(BigInteger earnedValueMethod);

			public String getRemainingDuration();

			public void setRemainingDuration(String remainingDuration);

			public float getBCWS();

			public void setBCWS(float bCWS);

			/**
			 * Outline level is a BigInteger while the outline number beside it is a String, so the
			 * two are kept as separate values and neither is derived from the other by these
			 * signatures.
			 */
			public BigInteger getOutlineLevel();

			public void setOutlineLevel(BigInteger outlineLevel);

			public String getExternalTaskProject();

			public void setExternalTaskProject(String externalTaskProject);

			public float getCV();

			public void setCV(float cV);

			/**
			 * A link to another file is described by the CrossProject flag and the
			 * CrossProjectName string together; PredecessorUID on its own identifies a task only
			 * by value, and LinkLag and LagFormat are separate BigIntegers.
			 */
			public interface PredecessorLinkType {

				public BigInteger getType();

				public void setType(BigInteger type);

				public String getCrossProjectName();

				public void setCrossProjectName(String crossProjectName);

				public BigInteger getPredecessorUID();

				public void setPredecessorUID(BigInteger predecessorUID);

				public BigInteger getLagFormat();

				public void setLagFormat(BigInteger lagFormat);

				public boolean isCrossProject();

				public void setCrossProject(boolean crossProject);

				public BigInteger getLinkLag();

				public void setLinkLag(BigInteger linkLag);
			}

			/**
			 * Same members as ResourceType.OutlineCodeType, yet the two are distinct nested types,
			 * so neither can be assigned to the other, and code that imports both must qualify at
			 * least one by its enclosing type.
			 */
			public interface OutlineCodeType {

				public String getFieldID();

				public void setFieldID(String fieldID);

				public BigInteger getValueID();

				public void setValueID(BigInteger valueID);

				public BigInteger getUID();

				public void setUID(BigInteger uID);
			}

			/**
			 * Identical member sets are declared under TaskType, ResourceType and AssignmentType.
			 * The three share no super-interface, so a helper meant to handle all of them needs an
			 * overload per type or reflection.
			 */
			public interface ExtendedAttributeType {

				public BigInteger getDurationFormat();

				public void setDurationFormat(BigInteger durationFormat);

				public String getValue();

				public void setValue(String value);

				public String getFieldID();

				public void setFieldID(String fieldID);

				public BigInteger getValueID();

				public void setValueID(BigInteger valueID);

				public BigInteger getUID();

				public void setUID(BigInteger uID);
			}

			/**
			 * The task baseline uses Calendar dates and a BigDecimal cost. The resource baseline
			 * declares Cost as float, and the assignment baseline declares Start, Finish, Cost and
			 * Number as String, so baseline values moved between these types need conversion.
			 */
			public interface BaselineType {

				public BigInteger getDurationFormat();

				public void setDurationFormat(BigInteger durationFormat);

				public float getBCWP();

				public void setBCWP(float bCWP);

				public Calendar getStart();

				public void setStart(Calendar start);

				public float getBCWS();

				public void setBCWS(float bCWS);

				public BigDecimal getCost();

				public void setCost(BigDecimal cost);

				public Calendar getFinish();

				public void setFinish(Calendar finish);

				public BigInteger getNumber();

				public void setNumber(BigInteger number);

				/**
				 * Raw List without a setter, as on TaskType itself, so timephased items are cast
				 * on read and changed through the returned List.
				 */
				public List getTimephasedData();

				public String getDuration();

				public void setDuration(String duration);

				public boolean isInterim();

				public void setInterim(boolean interim);

				public String getWork();

				public void setWork(String work);

				public boolean isEstimatedDuration();

				public void setEstimatedDuration(boolean estimatedDuration);
			}
		}
	}

	/**
	 * Wraps only the resource list; each entry is handled through the nested ResourceType.
	 */
	public interface ResourcesType {

		public List getResource();

		/**
		 * One resource's identity, contact, rate, cost and work fields, with five item lists
		 * (baselines, timephased data, extended attributes, outline codes) reached through raw
		 * List getters, plus two container getters for availability periods and rates.
		 */
		public interface ResourceType {

			public String getEmailAddress();

			public void setEmailAddress(String emailAddress);

			public BigInteger getStandardRateFormat();

			public void setStandardRateFormat(BigInteger standardRateFormat);

			public String getPhonetics();

			public void setPhonetics(String phonetics);

			public String getNTAccount();

			public void setNTAccount(String nTAccount);

			/**
			 * Besides this container of periods, the resource also carries its own AvailableFrom
			 * and AvailableTo Calendars; these signatures keep the two kinds of value separate and
			 * do not tie one to the other.
			 */
			public AvailabilityPeriodsType getAvailabilityPeriods();

			public void setAvailabilityPeriods(
					AvailabilityPeriodsType availabilityPeriods);

			public boolean isIsEnterprise();

			public void setIsEnterprise(boolean isEnterprise);

			public String getGroup();

			public void setGroup(String group);

			public String getWork();

			public void setWork(String work);

			public Calendar getAvailableFrom();

			public void setAvailableFrom(Calendar availableFrom);

			/**
			 * Matched against CalendarType.getUID with equals, as on TaskType; both are
			 * BigInteger.
			 */
			public BigInteger getCalendarUID();

			public void setCalendarUID(BigInteger calendarUID);

			public BigInteger getWorkGroup();

			public void setWorkGroup(BigInteger workGroup);

			public String getHyperlinkSubAddress();

			public void setHyperlinkSubAddress(String hyperlinkSubAddress);

			public String getRemainingOvertimeWork();

			public void setRemainingOvertimeWork(String remainingOvertimeWork);

			public String getActualWorkProtected();

			public void setActualWorkProtected(String actualWorkProtected);

			public String getRemainingWork();

			public void setRemainingWork(String remainingWork);

			public float getBCWP();

			public void setBCWP(float bCWP);

			public String getHyperlinkAddress();

			public void setHyperlinkAddress(String hyperlinkAddress);

			/**
			 * Max and peak units are float, so equality checks between computed unit values should
			 * allow for rounding rather than use ==.
			 */
			public float getMaxUnits();

			public void setMaxUnits(float maxUnits);

			public BigDecimal getCost();

			public void setCost(BigDecimal cost);

			public BigInteger getPercentWorkComplete();

			public void setPercentWorkComplete(BigInteger percentWorkComplete);

			public BigDecimal getActualCost();

			public void setActualCost(BigDecimal actualCost);

			public float getACWP();

			public void setACWP(float aCWP);

			public boolean isIsInactive();

			public void setIsInactive(boolean isInactive);

			public String getActualOvertimeWorkProtected();

			public void setActualOvertimeWorkProtected(
					String actualOvertimeWorkProtected);

			/**
			 * Rates are reached through a container whose List holds RateType items, while the
			 * resource also exposes its own StandardRate, OvertimeRate and CostPerUse directly;
			 * both sets of values are BigDecimal.
			 */
			public RatesType getRates();

			public void setRates(RatesType rates);

			public Calendar getStart();

			public void setStart(Calendar start);

			public BigDecimal getRemainingCost();

			public void setRemainingCost(BigDecimal remainingCost);

			public BigDecimal getOvertimeCost();

			public void setOvertimeCost(BigDecimal overtimeCost);

			public BigDecimal getRemainingOvertimeCost();

			public void setRemainingOvertimeCost(BigDecimal remainingOvertimeCost);

			public String getActualOvertimeWork();

			public void setActualOvertimeWork(String actualOvertimeWork);

			public boolean isIsGeneric();

			public void setIsGeneric(boolean isGeneric);

			public List getBaseline();

			public BigDecimal getActualOvertimeCost();

			public void setActualOvertimeCost(BigDecimal actualOvertimeCost);

			public String getHyperlink();

			public void setHyperlink(String hyperlink);

			public BigInteger getID();

			public void setID(BigInteger iD);

			public boolean isCanLevel();

			public void setCanLevel(boolean canLevel);

			public BigInteger getType();

			public void setType(BigInteger type);

			public boolean isIsNull();

			public void setIsNull(boolean isNull);

			public List getTimephasedData();

			public float getCostVariance();

			public void setCostVariance(float costVariance);

			public float getPeakUnits();

			public void setPeakUnits(float peakUnits);

			public BigDecimal getCostPerUse();

			public void setCostPerUse(BigDecimal costPerUse);

			public List getExtendedAttribute();

			public BigInteger getAccrueAt();

			public void setAccrueAt(BigInteger accrueAt);

			public BigInteger getOvertimeRateFormat();

			public void setOvertimeRateFormat(BigInteger overtimeRateFormat);

			public String getCode();

			public void setCode(String code);

			public String getRegularWork();

			public void setRegularWork(String regularWork);

			public String getName();

			public void setName(String name);

			public String getOvertimeWork();

			public void setOvertimeWork(String overtimeWork);

			public String getInitials();

			public void setInitials(String initials);

			public BigDecimal getStandardRate();

			public void setStandardRate(BigDecimal standardRate);

			public float getSV();

			public void setSV(float sV);

			public String getActiveDirectoryGUID();

			public void setActiveDirectoryGUID(String activeDirectoryGUID);

			public BigInteger getBookingType();

			public void setBookingType(BigInteger bookingType);

			public String getNotes();

			public void setNotes(String notes);

			public Calendar getFinish();

			public void setFinish(Calendar finish);

			public List getOutlineCode();

			public String getActualWork();

			public void setActualWork(String actualWork);

			public BigInteger getUID();

			public void setUID(BigInteger uID);

			public boolean isOverAllocated();

			public void setOverAllocated(boolean overAllocated);

			public float getWorkVariance();

			public void setWorkVariance(float workVariance);

			public String getMaterialLabel();

			public void setMaterialLabel(String materialLabel);

			public float getBCWS();

			public void setBCWS(float bCWS);

			public Calendar getAvailableTo();

			public void setAvailableTo(Calendar availableTo);

			public BigDecimal getOvertimeRate();

			public void setOvertimeRate(BigDecimal overtimeRate);

			public Calendar getCreationDate();

			public void setCreationDate(Calendar creationDate);

			public float getCV();

			public void setCV(float cV);

			/**
			 * Container for the resource's dated rate entries; getRate is a raw List, so items are
			 * cast on read.
			 */
			public interface RatesType {

				public List getRate();

				/**
				 * RatesFrom and RatesTo are Calendar bounds, and RateTable is a BigInteger of the
				 * same type as AssignmentType.getCostRateTable, so the two can be compared with
				 * equals. Each rate and its format is a separate property, BigDecimal and
				 * BigInteger respectively.
				 */
				public interface RateType {

					public Calendar getRatesFrom();

					public void setRatesFrom(Calendar ratesFrom);

					public BigDecimal getCostPerUse();

					public void setCostPerUse(BigDecimal costPerUse);

					public BigInteger getStandardRateFormat();

					public void setStandardRateFormat(
							BigInteger standardRateFormat);

					public BigInteger getRateTable();

					public void setRateTable(BigInteger rateTable);

					public BigInteger getOvertimeRateFormat();

					public void setOvertimeRateFormat(
							BigInteger overtimeRateFormat);

					public Calendar getRatesTo();

					public void setRatesTo(Calendar ratesTo);

					public BigDecimal getOvertimeRate();

					public void setOvertimeRate(BigDecimal overtimeRate);

					public BigDecimal getStandardRate();

					public void setStandardRate(BigDecimal standardRate);
				}
			}

			/**
			 * Same members as TaskType.OutlineCodeType but a separate type; see the note there
			 * about assignment and qualification.
			 */
			public interface OutlineCodeType {

				public String getFieldID();

				public void setFieldID(String fieldID);

				public BigInteger getValueID();

				public void setValueID(BigInteger valueID);

				public BigInteger getUID();

				public void setUID(BigInteger uID);
			}

			/**
			 * A separate copy of the extended attribute item, with the same members as the
			 * TaskType and AssignmentType versions.
			 */
			public interface ExtendedAttributeType {

				public BigInteger getDurationFormat();

				public void setDurationFormat(BigInteger durationFormat);

				public String getValue();

				public void setValue(String value);

				public String getFieldID();

				public void setFieldID(String fieldID);

				public BigInteger getValueID();

				public void setValueID(BigInteger valueID);

				public BigInteger getUID();

				public void setUID(BigInteger uID);
			}

			/**
			 * This baseline has no Start, Finish or Duration members, and it declares Cost as
			 * float where the task baseline uses BigDecimal.
			 */
			public interface BaselineType {

				public float getBCWP();

				public void setBCWP(float bCWP);

				public float getBCWS();

				public void setBCWS(float bCWS);

				public float getCost();

				public void setCost(float cost);

				public BigInteger getNumber();

				public void setNumber(BigInteger number);

				public String getWork();

				public void setWork(String work);
			}

			/**
			 * Holds the resource's availability periods in a raw List; items are cast on read and
			 * added or removed through that List.
			 */
			public interface AvailabilityPeriodsType {

				public List getAvailabilityPeriod();

				/**
				 * Each period pairs Calendar bounds with a float unit amount; the signatures place
				 * no ordering or overlap rule on the periods.
				 */
				public interface AvailabilityPeriodType {

					public Calendar getAvailableFrom();

					public void setAvailableFrom(Calendar availableFrom);

					public Calendar getAvailableTo();

					public void setAvailableTo(Calendar availableTo);

					public float getAvailableUnits();

					public void setAvailableUnits(float availableUnits);
				}
			}
		}
	}

	/**
	 * Holds the project-wide outline code definitions that task and resource OutlineCodeType items
	 * refer to through matching String field IDs and BigInteger value IDs.
	 */
	public interface OutlineCodesType {

		public List getOutlineCode();

		/**
		 * Each definition owns two containers, one for its values and one for its masks, alongside
		 * its naming and option flags.
		 */
		public interface OutlineCodeType {

			/**
			 * The property here is called Enterprise, so JavaBeans naming gives isEnterprise; the
			 * resource's property is called IsEnterprise, which is why that one reads
			 * isIsEnterprise.
			 */
			public boolean isEnterprise();

			public void setEnterprise(boolean enterprise);

			public String getFieldID();

			public void setFieldID(String fieldID);

			public BigInteger getEnterpriseOutlineCodeAlias();

			public void setEnterpriseOutlineCodeAlias(
					BigInteger enterpriseOutlineCodeAlias);

			public ValuesType getValues();

			public void setValues(ValuesType values);

			public String getFieldName();

			public void setFieldName(String fieldName);

			public boolean isOnlyTableValuesAllowed();

			public void setOnlyTableValuesAllowed(
					boolean onlyTableValuesAllowed);

			public boolean isLeafOnly();

			public void setLeafOnly(boolean leafOnly);

			public boolean isResourceSubstitutionEnabled();

			public void setResourceSubstitutionEnabled(
					boolean resourceSubstitutionEnabled);

			public boolean isAllLevelsRequired();

			public void setAllLevelsRequired(boolean allLevelsRequired);

			public String getPhoneticAlias();

			public void setPhoneticAlias(String phoneticAlias);

			public String getAlias();

			public void setAlias(String alias);

			public MasksType getMasks();

			public void setMasks(MasksType masks);

			/**
			 * getValue returns a raw List; two item interfaces are declared beside it, ValueType
			 * and Value, and since Value extends ValueType, reading items as ValueType covers
			 * both.
			 */
			public interface ValuesType {

				public List getValue();

				/**
				 * ValueID and ParentValueID are both BigInteger, so a flat list of values can be
				 * turned into a tree by matching each ParentValueID against other entries' ValueID
				 * with equals.
				 */
				public interface ValueType {

					public String getValue();

					public void setValue(String value);

					public String getDescription();

					public void setDescription(String description);

					public BigInteger getValueID();

					public void setValueID(BigInteger valueID);

					public BigInteger getParentValueID();

					public void setParentValueID(BigInteger parentValueID);
				}

				/**
				 * Joins the JAXB Element marker interface to ValueType without adding members, so
				 * an object of this type exposes the value properties and is also marked as an XML
				 * element in its own right.
				 */
				public interface Value extends Element, ValueType {
				}
			}

			/**
			 * Holds the definition's masks in a raw List, one MaskType per entry.
			 */
			public interface MasksType {

				public List getMask();

				/**
				 * Length here is a BigInteger, while WBSMaskType declares getLength as a String.
				 */
				public interface MaskType {

					public String getSeparator();

					public void setSeparator(String separator);

					public BigInteger getType();

					public void setType(BigInteger type);

					public BigInteger getLength();

					public void setLength(BigInteger length);

					public BigInteger getLevel();

					public void setLevel(BigInteger level);
				}
			}
		}
	}

	/**
	 * Holds the project-wide extended attribute definitions, each with its own value list.
	 */
	public interface ExtendedAttributesType {

		public List getExtendedAttribute();

		/**
		 * A definition carries its field ID and name, aliases, a formula, a default and flags,
		 * plus an optional value list container.
		 */
		public interface ExtendedAttributeType {

			public boolean isAppendNewValues();

			public void setAppendNewValues(boolean appendNewValues);

			public ValueListType getValueList();

			public void setValueList(ValueListType valueList);

			public String getFieldID();

			public void setFieldID(String fieldID);

			public String getFieldName();

			public void setFieldName(String fieldName);

			public BigInteger getValuelistSortOrder();

			public void setValuelistSortOrder(BigInteger valuelistSortOrder);

			public BigInteger getCalculationType();

			public void setCalculationType(BigInteger calculationType);

			public BigInteger getRollupType();

			public void setRollupType(BigInteger rollupType);

			public String getDefault();

			/**
			 * The parameter is named defaultValue because default is a reserved word in Java and
			 * cannot be used as an identifier.
			 */
			public void setDefault(String defaultValue);

			public boolean isRestrictValues();

			public void setRestrictValues(boolean restrictValues);

			public String getFormula();

			public void setFormula(String formula);

			public String getPhoneticAlias();

			public void setPhoneticAlias(String phoneticAlias);

			public String getAlias();

			public void setAlias(String alias);

			/**
			 * Holds the allowed values for one extended attribute definition in a raw List.
			 */
			public interface ValueListType {

				public List getValue();

				/**
				 * Values here are identified by getID, whereas the outline-code ValueType uses
				 * getValueID; both return BigInteger.
				 */
				public interface ValueType {

					public String getValue();

					public void setValue(String value);

					public String getDescription();

					public void setDescription(String description);

					public BigInteger getID();

					public void setID(BigInteger iD);
				}
			}
		}
	}

	/**
	 * Wraps only the calendar list; each entry is handled through the nested CalendarType.
	 */
	public interface CalendarsType {

		public List getCalendar();

		/**
		 * A calendar is identified by a BigInteger UID and can name another calendar through
		 * BaseCalendarUID of the same type. Nothing in these signatures stops that value from
		 * naming the calendar itself or forming a cycle, so a walk along the chain should track
		 * the UIDs it has visited.
		 */
		public interface CalendarType {

			public WeekDaysType getWeekDays();

			public void setWeekDays(WeekDaysType weekDays);

			public boolean isIsBaseCalendar();

			public void setIsBaseCalendar(boolean isBaseCalendar);

			public BigInteger getBaseCalendarUID();

			public void setBaseCalendarUID(BigInteger baseCalendarUID);

			public String getName();

			public void setName(String name);

			public BigInteger getUID();

			public void setUID(BigInteger uID);

			/**
			 * Holds the calendar's week day entries in a raw List of WeekDayType items.
			 */
			public interface WeekDaysType {

				public List getWeekDay();

				/**
				 * A day entry pairs a BigInteger day type and a working flag with one container of
				 * working times and a single time period.
				 */
				public interface WeekDayType {

					public boolean isDayWorking();

					public void setDayWorking(boolean dayWorking);

					public WorkingTimesType getWorkingTimes();

					public void setWorkingTimes(WorkingTimesType workingTimes);

					public BigInteger getDayType();

					public void setDayType(BigInteger dayType);

					/**
					 * A single TimePeriodType object, not a list, so each day entry carries at
					 * most one from/to date range.
					 */
					public TimePeriodType getTimePeriod();

					public void setTimePeriod(TimePeriodType timePeriod);

					public interface WorkingTimesType {

						public List getWorkingTime();

						/**
						 * Each working time is a Calendar pair; only the time-of-day part is
						 * implied by the names, so a caller comparing them should decide which
						 * Calendar fields it reads.
						 */
						public interface WorkingTimeType {

							public Calendar getToTime();

							public void setToTime(Calendar toTime);

							public Calendar getFromTime();

							public void setFromTime(Calendar fromTime);
						}
					}

					/**
					 * A from/to pair of Calendar values giving the date range attached to a day
					 * entry.
					 */
					public interface TimePeriodType {

						public Calendar getToDate();

						public void setToDate(Calendar toDate);

						public Calendar getFromDate();

						public void setFromDate(Calendar fromDate);
					}
				}
			}
		}
	}

	/**
	 * Wraps only the assignment list; each entry is handled through the nested AssignmentType.
	 */
	public interface AssignmentsType {

		public List getAssignment();

		/**
		 * An assignment links a task and a resource only through the BigInteger TaskUID and
		 * ResourceUID values, and carries its own work, cost, date and status fields plus raw
		 * lists for baselines, timephased data and extended attributes.
		 */
		public interface AssignmentType {

			public Calendar getResume();

			public void setResume(Calendar resume);

			/**
			 * Matched with equals against TaskType.getUID, not TaskType.getID; both are
			 * BigInteger.
			 */
			public BigInteger getTaskUID();

			public void setTaskUID(BigInteger taskUID);

			public boolean isFixedMaterial();

			public void setFixedMaterial(boolean fixedMaterial);

			public String getWork();

			public void setWork(String work);

			public BigInteger getFinishVariance();

			public void setFinishVariance(BigInteger finishVariance);

			public BigInteger getStartVariance();

			public void setStartVariance(BigInteger startVariance);

			public String getHyperlinkSubAddress();

			public void setHyperlinkSubAddress(String hyperlinkSubAddress);

			public String getRemainingOvertimeWork();

			public void setRemainingOvertimeWork(String remainingOvertimeWork);

			public String getActualWorkProtected();

			public void setActualWorkProtected(String actualWorkProtected);

			/**
			 * Same type as RateType.getRateTable, so the two can be compared with equals.
			 */
			public BigInteger getCostRateTable();

			public void setCostRateTable(BigInteger costRateTable);

			public String getRemainingWork();

			public void setRemainingWork(String remainingWork);

			public float getBCWP();

			public void setBCWP(float bCWP);

			public String getHyperlinkAddress();

			public void setHyperlinkAddress(String hyperlinkAddress);

			public boolean isMilestone();

			public void setMilestone(boolean milestone);

			public BigDecimal getCost();

			public void setCost(BigDecimal cost);

			public BigInteger getPercentWorkComplete();

			public void setPercentWorkComplete(BigInteger percentWorkComplete);

			public BigDecimal getActualCost();

			public void setActualCost(BigDecimal actualCost);

			public float getACWP();

			public void setACWP(float aCWP);

			public boolean isUpdateNeeded();

			public void setUpdateNeeded(boolean updateNeeded);

			public String getActualOvertimeWorkProtected();

			public void setActualOvertimeWorkProtected(
					String actualOvertimeWorkProtected);

			public BigInteger getLevelingDelay();

			public void setLevelingDelay(BigInteger levelingDelay);

			public BigDecimal getRemainingCost();

			public void setRemainingCost(BigDecimal remainingCost);

			public Calendar getStart();

			public void setStart(Calendar start);

			public BigDecimal getOvertimeCost();

			public void setOvertimeCost(BigDecimal overtimeCost);

			public BigDecimal getRemainingOvertimeCost();

			public void setRemainingOvertimeCost(BigDecimal remainingOvertimeCost);

			public String getActualOvertimeWork();

			public void setActualOvertimeWork(String actualOvertimeWork);

			public BigInteger getLevelingDelayFormat();

			public void setLevelingDelayFormat(BigInteger levelingDelayFormat);

			public List getBaseline();

			public BigDecimal getActualOvertimeCost();

			public void setActualOvertimeCost(BigDecimal actualOvertimeCost);

			public String getHyperlink();

			public void setHyperlink(String hyperlink);

			public boolean isLinkedFields();

			public void setLinkedFields(boolean linkedFields);

			public List getTimephasedData();

			public float getCostVariance();

			public void setCostVariance(float costVariance);

			/**
			 * Spelled with a lower-case a here, unlike isOverAllocated on TaskType and
			 * ResourceType, so code that reaches the flag by property name across the three types
			 * must use both spellings.
			 */
			public boolean isOverallocated();

			public void setOverallocated(boolean overallocated);

			public List getExtendedAttribute();

			public boolean isHasFixedRateUnits();

			public void setHasFixedRateUnits(boolean hasFixedRateUnits);

			/**
			 * Matched with equals against ResourceType.getUID; both are BigInteger.
			 */
			public BigInteger getResourceUID();

			public void setResourceUID(BigInteger resourceUID);

			public String getRegularWork();

			public void setRegularWork(String regularWork);

			public String getOvertimeWork();

			public void setOvertimeWork(String overtimeWork);

			public BigInteger getWorkContour();

			public void setWorkContour(BigInteger workContour);

			/**
			 * Units are a float, so comparisons against other computed unit amounts should allow
			 * for rounding.
			 */
			public float getUnits();

			public void setUnits(float units);

			public BigInteger getBookingType();

			public void setBookingType(BigInteger bookingType);

			public boolean isResponsePending();

			public void setResponsePending(boolean responsePending);

			public BigInteger getDelay();

			public void setDelay(BigInteger delay);

			public boolean isConfirmed();

			public void setConfirmed(boolean confirmed);

			public Calendar getStop();

			public void setStop(Calendar stop);

			public String getNotes();

			public void setNotes(String notes);

			public Calendar getFinish();

			public void setFinish(Calendar finish);

			public Calendar getActualStart();

			public void setActualStart(Calendar actualStart);

			public String getActualWork();

			public void setActualWork(String actualWork);

			public BigInteger getUID();

			public void setUID(BigInteger uID);

			public float getVAC();

			public void setVAC(float vAC);

			public float getWorkVariance();

			public void setWorkVariance(float workVariance);

			public Calendar getActualFinish();

			public void setActualFinish(Calendar actualFinish);

			public float getBCWS();

			public void setBCWS(float bCWS);

			public Calendar getCreationDate();

			public void setCreationDate(Calendar creationDate);

			public float getCV();

			public void setCV(float cV);

			public interface ExtendedAttributeType {

				public BigInteger getDurationFormat();

				public void setDurationFormat(BigInteger durationFormat);

				public String getValue();

				public void setValue(String value);

				public String getFieldID();

				public void setFieldID(String fieldID);

				public BigInteger getValueID();

				public void setValueID(BigInteger valueID);

				public BigInteger getUID();

				public void setUID(BigInteger uID);
			}

			/**
			 * Every dated or numeric property on this baseline except BCWP and BCWS is a String,
			 * including Start, Finish, Cost and Number, so a caller parses them before comparing
			 * with the task baseline, whose matching members are Calendar, BigDecimal and
			 * BigInteger.
			 */
			public interface BaselineType {

				public float getBCWP();

				public void setBCWP(float bCWP);

				public String getStart();

				public void setStart(String start);

				public float getBCWS();

				public void setBCWS(float bCWS);

				public String getCost();

				public void setCost(String cost);

				public String getFinish();

				public void setFinish(String finish);

				/**
				 * Number is a String here but a BigInteger on the task and resource baselines, so
				 * matching baselines by number across those types needs a conversion on one side.
				 */
				public String getNumber();

				public void setNumber(String number);

				/**
				 * Raw List without a setter, like every other list getter in this tree, so items
				 * are cast on read and changed through the returned List.
				 */
				public List getTimephasedData();

				public String getWork();

				public void setWork(String work);
			}
		}
	}
}
