package com.calvera.lib.formengine.model.builder

import com.calvera.lib.formengine.enums.form.FormFieldType
import com.calvera.lib.formengine.model.builder.convertor.FormBuilderItemConvertor
import com.calvera.lib.formengine.model.builder.convertor.FormBuilderItemConvertorImpl
import com.calvera.lib.formengine.model.builder.convertor.FormTableMetadataBuilderItemConvertor
import com.calvera.lib.formengine.model.builder.convertor.FormTableMetadataBuilderItemConvertorImpl
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldLocalPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkTableItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderSectionItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderStepItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderTableMetadataItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel
import com.calvera.lib.formengine.model.builder.saver.FormBuilderItemSaver
import com.calvera.lib.formengine.model.builder.saver.FormBuilderItemSaverImpl
import com.calvera.lib.formengine.model.database.repository.formField.FormFieldRepository
import com.calvera.lib.formengine.model.handler.formHandler.Internal
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.realm.RealmHandler
import com.calvera.lib.formengine.model.realm.RealmHandlerImpl
import java.util.Date
import java.util.UUID

/**
 * Builds a form by adding steps, sections, fields and links to a [FormBuilderItem].
 */
class FormBuilderImpl(

    override val uniqueId: String,

    builderItem: FormBuilderItem,

    tableMetadataBuilderItem: FormBuilderTableMetadataItem,

    override val presentation: Presentation,

    private val realmHandler: RealmHandler,

    override val lastModificationDate: Date,

    private var builderItemSaver: FormBuilderItemSaver,

    override val tableMetadataBuilder: TableMetadataBuilder? =
        TableMetadataBuilderImpl(tableMetadataBuilderItem),

    private var formFieldRepository: FormFieldRepository? = null,
) : FormBuilderInternal {
    companion object {
        const val TAG = "FormBuilder"
    }

    override val internal: Internal<FormBuilderInternal> = Internal(this)

    override val linkTableMetadataBuilder: MutableList<TableMetadataBuilder> =
        mutableListOf<TableMetadataBuilder>()

    override val formItem: FormBuilderItem

    /**
     * Declaration order matters here: the fold below reads formItem, so this block must stay above
     * it.
     */
    init {
        this.formItem = builderItem
    }

    private val formFieldItems: List<FormBuilderFieldItem> =
        formItem.steps.fold(mutableListOf()) { acc, step ->
            val fields = step.sections.fold(mutableListOf<FormBuilderFieldItem>()) {
                    sAcc, section -> sAcc.addAll(section.fields); sAcc
                }

            acc.addAll(fields); acc
        }

    /**
     * Creates a new [FormBuilder] from a [FormJsonModel] with the default handlers.
     *
     * @param formIdentifier     id of the new generated form
     * @param formData           a form in JSON format to process.
     * @param presentation       a presentation type
     */
    constructor(
        formIdentifier: String,
        formData: FormJsonModel,
        presentation: Presentation,
    ) : this(
        formIdentifier,
        formData,
        presentation,
        RealmHandlerImpl(),
        Date(),
        FormBuilderItemSaverImpl(),
        FormBuilderItemConvertorImpl(),
        FormTableMetadataBuilderItemConvertorImpl())

    /**
     * Creates a new [FormBuilderImpl] from [FormJsonModel]s.
     *
     * @param uniqueId      id of the new generated form
     * @param formData      a form in JSON format to process.
     * @param presentation    a presentation type
     * @param realmHandler       to handle realm objects update
     * @param lastModificationDate date for update
     * @param builderItemSaver to save dirty items to persistent storage
     * @param builderItemConvertor converts the form data into a [FormBuilderItem]
     * @param tableMetadataBuilderItemConvertor converts the form data into a [FormBuilderTableMetadataItem]
     */
    @JvmOverloads
    constructor(
        uniqueId: String,
        formData: FormJsonModel,
        presentation: Presentation,
        realmHandler: RealmHandler,
        lastModificationDate: Date,
        builderItemSaver: FormBuilderItemSaver,
        builderItemConvertor: FormBuilderItemConvertor,
        tableMetadataBuilderItemConvertor: FormTableMetadataBuilderItemConvertor,
    ) : this(
        uniqueId,
        builderItemConvertor.convert(formData),
        tableMetadataBuilderItemConvertor.convert(formData),
        presentation,
        realmHandler,
        lastModificationDate,
        builderItemSaver
    )

    /**
     * Creates a new empty [FormBuilder].
     *
     * @param uniqueId           id of the new generated form
     * @param name               name of the generated form
     * @param presentation       a presentation type
     * @param xmlPath            xml path of the generated form, can be null
     */
    @JvmOverloads
    constructor(
        uniqueId: String,
        name: String,
        presentation: Presentation,
        xmlPath: String?
    ) : this(
        uniqueId,
        FormBuilderItem(
            xmlPath,
            UUID.randomUUID().toString(),
            null,
            name,
            mutableListOf(),
            linkedMapOf(),
        ),
        FormBuilderTableMetadataItem(),
        presentation,
        RealmHandlerImpl(),
        Date(),
        FormBuilderItemSaverImpl())

    /** Adds a field to the [FormBuilder].
     * @param fieldItem        a field to add to the form
     * @param sectionXmlInfo   section name where the field will belong, throw an error if a section is not found with the given xmlInfo
     * @param position         position into the section's list where the field will be inserted.
     */
    override fun addField(
        fieldItem: FormBuilderFieldItem,
        sectionXmlInfo: String,
        position: FormBuilderObjectPosition,
    ): FormBuilder {
        // Sections from every step are searched in step order, so when two sections share an
        // xmlInfo the field goes to the first one only.
        val sections = formItem.steps.flatMap { step -> step.sections }
        // find the section which is matching the given name, if no section is found an error is thrown
        val section = try {
            sections.first { section -> section.xmlInfo == sectionXmlInfo }
        } catch (e: Exception) {
            // Error is not an Exception, so a catch (e: Exception) block does not catch this.
            throw Error("[FormBuilder] Cannot find field $sectionXmlInfo")
        }

        when (position) {
            // BEGINNING inserts at index 0 and shifts the existing fields down. END appends after
            // them.
            FormBuilderObjectPosition.BEGINNING -> section.fields.add(0, fieldItem)
            FormBuilderObjectPosition.END -> section.fields.add(fieldItem)
        }

        return this
    }

    /** Adds the given links to the [FormBuilderItem].
     * @param links list of link to merge with the current one,
     * @param combine a closure that is called when there is a name conflict
     * between a link of the [FormBuilderItem] and the given [links].
     */
    override fun addLinks(
        links: HashMap<String, FormBuilderLinkItem>,
        combine: (FormBuilderLinkItem, FormBuilderLinkItem) -> FormBuilderLinkItem
    ): FormBuilder {
        // This map is the one already held by the form item. When it is not null, it is updated in
        // place rather than replaced.
        val localLinks = formItem.links
        // without links on the form item, the given links are used as they are
        formItem.links = localLinks
            ?.let { baseLinks ->
                for (baseLink in links) {
                    if (baseLinks.containsKey(baseLink.key)) {
                        val localLink = baseLinks[baseLink.key]
                        if (localLink != null)
                            baseLinks[baseLink.key] = combine(baseLink.value, localLink)
                    } else {
                        // A key the form does not have yet is copied into the form's map with its
                        // value unchanged.
                        baseLinks[baseLink.key] = baseLink.value
                    }
                }

                // The form keeps its own map instance. When the form had no map, the given HashMap
                // itself is stored, so later changes to either map are seen in both.
                baseLinks
            } ?: links

        return this
    }

    /**
     * Adds a section to the [FormBuilder].
     *
     * @param sectionItem   a section to add to the form
     * @param stepName     step name where the section will belong, throw an error if a step is not found with the given name
     * @param position     position into the step's list where the section will be inserted
     */
    override fun addSection(
        sectionItem: FormBuilderSectionItem,
        stepName: String,
        position: FormBuilderObjectPosition,
    ): FormBuilder {
        // find the step which is matching the given name, if no step is found an error is thrown
        val step = try {
            // Only the first step with this name receives the section. Steps with the same name
            // later in the list are never reached.
            formItem.steps.first { step -> step.name == stepName }
        } catch (e: Exception) {
            throw Error("[FormBuilder] Cannot find step name $stepName")
        }

        when (position) {
            // BEGINNING inserts at index 0 before the existing sections. END appends after them.
            FormBuilderObjectPosition.BEGINNING -> step.sections.add(0, sectionItem)
            FormBuilderObjectPosition.END -> step.sections.add(sectionItem)
        }

        return this
    }

    /**
     * Adds a step to the [FormBuilder].
     *
     * @param stepItem   a step to add to the form
     * @param position   position into the form's steps list.
     */
    override fun addStep(stepItem: FormBuilderStepItem, position: FormBuilderObjectPosition) : FormBuilder {
        when (position) {
            // BEGINNING makes this the first step of the form. END makes it the last.
            FormBuilderObjectPosition.BEGINNING -> formItem.steps.add(0, stepItem)
            FormBuilderObjectPosition.END -> formItem.steps.add(stepItem)
        }

        return this
    }

    /** Properly adjust all items inside the [FormBuilderImpl]: remove empty sections and steps.
     */
    override fun clearItems() {
        // Empty sections must be removed before empty steps are. A step whose sections all had no
        // fields then ends with no sections and is dropped below. Example: a step with two empty
        // sections loses both, then is removed itself.
        formItem.steps.forEach { step ->
            step.sections.removeAll { section -> section.fields.isEmpty() }
        }

        // A step that still has at least one non-empty section is kept.
        formItem.steps.removeAll { step -> step.sections.isEmpty() }
    }

    /**
     * Set the field local properties to all fields inside the form
     * fields which are match with the given xmlInfo.
     * It can have several items associated to the same xmlInfo.
     * @param xmlInfo          field name
     * @param localProperties  field local properties
     */
    override fun setField(xmlInfo: String, localProperties: FormBuilderFieldLocalPropertiesItem): FormBuilder {
        // Fields are gathered from every section of every step, since several fields may share one
        // xmlInfo.
        formItem.steps.flatMap { step -> step.sections.flatMap { section -> section.fields } }
            .filter { it.xmlInfo == xmlInfo }
            .ifEmpty {
                // The check runs before any assignment, so when no field matches, nothing is
                // changed.
                throw Error("[FormBuilder] Cannot find field with the given xmlInfo: $xmlInfo")
            }
            .forEach { it.localProperties = localProperties }

        return this
    }

    /**
     * Sets the automatic move to the next step on the step with the given name.
     * @param name                  step's name we want to select
     * @param autoMoveToNextStep   If true, try to automatically complete the given step and then, move to the next one
     */
    override fun setStep(name: String, autoMoveToNextStep: Boolean): FormBuilder {
        // try to find the step object based on the given name, if null an error is thrown
        val step = formItem.steps
            .firstOrNull { it.name == name } ?: throw Error("FormBuilder cannot find step= $name")

        // The flag is set only on the first step with this name.
        step.autoMoveToNextStep = autoMoveToNextStep;

        return this
    }

    /**
     * Add a step to the [FormBuilder]
     */
    override fun addStep(name: String, details: String?, position: FormBuilderObjectPosition): FormBuilder {
        // The new step gets only a name and details. Its other properties come from the
        // FormBuilderStepItem defaults.
        this.addStep(stepItem = FormBuilderStepItem(name, details = details), position = position)

        return this
    }

    /**
     * Add a section to the [FormBuilder]
     */
    override fun addSection(
        xmlInfo: String,
        name: String,
        stepName: String,
        position: FormBuilderObjectPosition
    ): FormBuilder {
        // The section starts with just xmlInfo and name. Its field list and other properties take
        // the constructor defaults.
        val section = FormBuilderSectionItem(xmlInfo, name = name)

        try {
            this.addSection(
                sectionItem = section,
                stepName = stepName,
                position = position,
            )

            return this
        } catch (e: Exception) {
            throw Error("[FormBuilder] Cannot find section $stepName")
        }
    }

    /**
     * Add a field of the given type to the [FormBuilder]
     */
    override fun addField(
        xmlInfo: String,
        name: String,
        type: FormFieldType,
        sectionXmlInfo: String,
        position: FormBuilderObjectPosition
    ): FormBuilder {
        // The enum's numeric value is stored as rawType, the same form the Int overload below
        // receives directly.
        val field = FormBuilderFieldItem(xmlInfo = xmlInfo,
                                     name = name,
                                     rawType = type.value)

        try {
            this.addField(
                fieldItem = field,
                sectionXmlInfo = sectionXmlInfo,
                position = position,
            )

            return this
        } catch (e: Exception) {
            throw Error("[FormBuilder] Cannot find field $sectionXmlInfo")
        }
    }

    /**
     * Add a field to the [FormBuilder]
     */
    override fun addField(
        xmlInfo: String,
        name: String,
        rawType: Int,
        sectionXmlInfo: String,
        position: FormBuilderObjectPosition
    ): FormBuilder {
        // rawType is stored as given, with no check against FormFieldType.
        val field = FormBuilderFieldItem(xmlInfo = xmlInfo,
                                     name = name,
                                     rawType = rawType)

        try {
            this.addField(
                fieldItem = field,
                sectionXmlInfo = sectionXmlInfo,
                position = position,
            )

            return this
        } catch (e: Exception) {
            throw Error("[FormBuilder] Cannot find field $sectionXmlInfo")
        }
    }

    /**
     * Set the field to fill the line into the field table
     * fields which are match with the given xmlInfo.
     * It can have several items associated to the same xmlInfo.
     * @param xmlInfo          field name
     * @param tableRecordData  link table record associated to the fields
     */
    override fun setField(xmlInfo: String, tableRecordData: FormBuilderLinkTableItem): FormBuilder {
        // Every field with this xmlInfo in any section or step is bound to the same table record.
        formItem.steps.flatMap { step -> step.sections.flatMap { section -> section.fields } }
            .filter { it.xmlInfo == xmlInfo }
            .ifEmpty {
                // The check runs before any field is touched, so a missing xmlInfo leaves every
                // field unchanged.
                throw Error("[FormBuilder] Cannot find field with the given xmlInfo: $xmlInfo")
            }
            .forEach {
                // dataId and tableRecordData are set together so that each field's data id matches
                // the record it points to.
                it.properties.dataId = tableRecordData.uniqueId
                it.tableRecordData = tableRecordData
            }

        return this
    }
}
