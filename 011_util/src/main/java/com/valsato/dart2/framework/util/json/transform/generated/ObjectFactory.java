package com.valsato.dart2.framework.util.json.transform.generated;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * Names with an empty namespace are the mapping elements; the rest use the FlashContainerV1
	 * namespace. A name here must match the incoming XML exactly, or JAXB skips that element on
	 * unmarshal.
	 */
	private final static QName _CastTransformation_QNAME = new QName("", "CastTransformation");
	private final static QName _Content_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "content");
	private final static QName _ConfigurationRef_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "configurationRef");
	private final static QName _FormatTransformation_QNAME = new QName("", "FormatTransformation");
	private final static QName _Configuration_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "configuration");
	private final static QName _ParamSet_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "paramSet");
	private final static QName _Container_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "container");
	private final static QName _Matchers_QNAME = new QName("", "Matchers");
	private final static QName _Clearances_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "clearances");
	/**
	 * Shared by the global bundle element and by the TClearance-scoped reference further down, so
	 * changing it renames both.
	 */
	private final static QName _Bundle_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "bundle");
	private final static QName _Firmware_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "firmware");
	private final static QName _Compatibility_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "compatibility");
	private final static QName _Filters_QNAME = new QName("", "Filters");
	private final static QName _Clearance_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "clearance");
	private final static QName _Filter_QNAME = new QName("", "Filter");
	private final static QName _Bootscreen_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "bootscreen");
	private final static QName _Meta_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "meta");
	private final static QName _Transformations_QNAME = new QName("", "Transformations");
	private final static QName _RegexMatcher_QNAME = new QName("", "RegexMatcher");
	private final static QName _Parameterset_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "parameterset");
	private final static QName _Bundles_QNAME = new QName("http://www.vendor.example/DART/FlashContainerV1", "bundles");
	private final static QName _RelocateTransformation_QNAME = new QName("", "RelocateTransformation");

	/**
	 * Removing one of these methods can leave its type unknown to a context built from this
	 * factory.
	 */
	public TCompatibility createTCompatibility() {
		return new TCompatibility();
	}

	/**
	 * Create an instance of {@link TBundles }
	 */
	public TBundles createTBundles() {
		return new TBundles();
	}

	/**
	 * Create an instance of {@link TBundle }
	 */
	public TBundle createTBundle() {
		return new TBundle();
	}

	/**
	 * Create an instance of {@link TParamSet }
	 */
	public TParamSet createTParamSet() {
		return new TParamSet();
	}

	/**
	 * Create an instance of {@link TBootscreen }
	 */
	public TBootscreen createTBootscreen() {
		return new TBootscreen();
	}

	/**
	 * Create an instance of {@link CastTransformation }
	 */
	public CastTransformation createCastTransformation() {
		return new CastTransformation();
	}

	/**
	 * Create an instance of {@link TFirmware }
	 */
	public TFirmware createTFirmware() {
		return new TFirmware();
	}

	/**
	 * Create an instance of {@link RegexMatcher }
	 */
	public RegexMatcher createRegexMatcher() {
		return new RegexMatcher();
	}

	/**
	 * Create an instance of {@link ServiceMapping }
	 */
	public ServiceMapping createServiceMapping() {
		return new ServiceMapping();
	}

	/**
	 * Create an instance of {@link TContent }
	 */
	public TContent createTContent() {
		return new TContent();
	}

	/**
	 * Create an instance of {@link Filters }
	 */
	public Filters createFilters() {
		return new Filters();
	}

	/**
	 * Create an instance of {@link TMeta }
	 */
	public TMeta createTMeta() {
		return new TMeta();
	}

	/**
	 * Create an instance of {@link TClearances }
	 */
	public TClearances createTClearances() {
		return new TClearances();
	}

	/**
	 * Create an instance of {@link Filter }
	 */
	public Filter createFilter() {
		return new Filter();
	}

	/**
	 * Create an instance of {@link TRootElement }
	 */
	public TRootElement createTRootElement() {
		return new TRootElement();
	}

	/**
	 * Create an instance of {@link Transformations }
	 */
	public Transformations createTransformations() {
		return new Transformations();
	}

	/**
	 * Create an instance of {@link Transformation }
	 */
	public Transformation createTransformation() {
		return new Transformation();
	}

	/**
	 * Create an instance of {@link TClearance }
	 */
	public TClearance createTClearance() {
		return new TClearance();
	}

	/**
	 * Create an instance of {@link RelocateTransformation }
	 */
	public RelocateTransformation createRelocateTransformation() {
		return new RelocateTransformation();
	}

	/**
	 * Create an instance of {@link Output }
	 */
	public Output createOutput() {
		return new Output();
	}

	/**
	 * Create an instance of {@link FormatTransformation }
	 */
	public FormatTransformation createFormatTransformation() {
		return new FormatTransformation();
	}

	/**
	 * Create an instance of {@link Matchers }
	 */
	public Matchers createMatchers() {
		return new Matchers();
	}

	/**
	 * Create an instance of {@link Input }
	 */
	public Input createInput() {
		return new Input();
	}

	/**
	 * Create an instance of {@link SingleIOTransformation }
	 */
	public SingleIOTransformation createSingleIOTransformation() {
		return new SingleIOTransformation();
	}

	/**
	 * Create an instance of {@link TConfiguration }
	 */
	public TConfiguration createTConfiguration() {
		return new TConfiguration();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CastTransformation }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "CastTransformation")
	public JAXBElement<CastTransformation> createCastTransformation(CastTransformation value) {
		// A null scope makes this a global element declaration. A JAXBElement wrapper like this is
		// how a type without its own @XmlRootElement becomes a top-level element.
		return new JAXBElement<CastTransformation>(_CastTransformation_QNAME, CastTransformation.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TContent }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "content")
	public JAXBElement<TContent> createContent(TContent value) {
		return new JAXBElement<TContent>(_Content_QNAME, TContent.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "configurationRef")
	@XmlIDREF
	public JAXBElement<Object> createConfigurationRef(Object value) {
		// With @XmlIDREF the element text is the ID of another object. On unmarshal JAXB puts the
		// object whose @XmlID matches in its place, so the value can be any ID-bearing type and
		// needs a cast.
		return new JAXBElement<Object>(_ConfigurationRef_QNAME, Object.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FormatTransformation }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "FormatTransformation")
	public JAXBElement<FormatTransformation> createFormatTransformation(FormatTransformation value) {
		return new JAXBElement<FormatTransformation>(_FormatTransformation_QNAME, FormatTransformation.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TConfiguration }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "configuration")
	public JAXBElement<TConfiguration> createConfiguration(TConfiguration value) {
		return new JAXBElement<TConfiguration>(_Configuration_QNAME, TConfiguration.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TParamSet }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "paramSet")
	public JAXBElement<TParamSet> createParamSet(TParamSet value) {
		return new JAXBElement<TParamSet>(_ParamSet_QNAME, TParamSet.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TRootElement }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "container")
	public JAXBElement<TRootElement> createContainer(TRootElement value) {
		// The element name container and the type name TRootElement differ, so this declaration is
		// what ties them together.
		return new JAXBElement<TRootElement>(_Container_QNAME, TRootElement.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Matchers }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "Matchers")
	public JAXBElement<Matchers> createMatchers(Matchers value) {
		// Matchers has no @XmlRootElement, so marshalling one as a document root needs this
		// wrapper.
		return new JAXBElement<Matchers>(_Matchers_QNAME, Matchers.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TClearances }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "clearances")
	public JAXBElement<TClearances> createClearances(TClearances value) {
		return new JAXBElement<TClearances>(_Clearances_QNAME, TClearances.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TBundle }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "bundle")
	public JAXBElement<TBundle> createBundle(TBundle value) {
		return new JAXBElement<TBundle>(_Bundle_QNAME, TBundle.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TFirmware }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "firmware")
	public JAXBElement<TFirmware> createFirmware(TFirmware value) {
		return new JAXBElement<TFirmware>(_Firmware_QNAME, TFirmware.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TCompatibility }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "compatibility")
	public JAXBElement<TCompatibility> createCompatibility(TCompatibility value) {
		return new JAXBElement<TCompatibility>(_Compatibility_QNAME, TCompatibility.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Filters }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "Filters")
	public JAXBElement<Filters> createFilters(Filters value) {
		return new JAXBElement<Filters>(_Filters_QNAME, Filters.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TClearance }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "clearance")
	public JAXBElement<TClearance> createClearance(TClearance value) {
		return new JAXBElement<TClearance>(_Clearance_QNAME, TClearance.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Filter }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "Filter")
	public JAXBElement<Filter> createFilter(Filter value) {
		// Filter has no @XmlRootElement either, so this wrapper is needed to marshal one on its
		// own.
		return new JAXBElement<Filter>(_Filter_QNAME, Filter.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TBootscreen }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "bootscreen")
	public JAXBElement<TBootscreen> createBootscreen(TBootscreen value) {
		return new JAXBElement<TBootscreen>(_Bootscreen_QNAME, TBootscreen.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TMeta }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "meta")
	public JAXBElement<TMeta> createMeta(TMeta value) {
		return new JAXBElement<TMeta>(_Meta_QNAME, TMeta.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Transformations }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "Transformations")
	public JAXBElement<Transformations> createTransformations(Transformations value) {
		return new JAXBElement<Transformations>(_Transformations_QNAME, Transformations.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RegexMatcher }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "RegexMatcher")
	public JAXBElement<RegexMatcher> createRegexMatcher(RegexMatcher value) {
		return new JAXBElement<RegexMatcher>(_RegexMatcher_QNAME, RegexMatcher.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "parameterset")
	@XmlIDREF
	public JAXBElement<Object> createParameterset(Object value) {
		// A global reference element: it holds the ID of a parameter set, not its content, and
		// resolves to the object carrying that ID.
		return new JAXBElement<Object>(_Parameterset_QNAME, Object.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TBundles }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "bundles")
	public JAXBElement<TBundles> createBundles(TBundles value) {
		return new JAXBElement<TBundles>(_Bundles_QNAME, TBundles.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RelocateTransformation }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "RelocateTransformation")
	public JAXBElement<RelocateTransformation> createRelocateTransformation(RelocateTransformation value) {
		return new JAXBElement<RelocateTransformation>(_RelocateTransformation_QNAME, RelocateTransformation.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "bundle", scope = TClearance.class)
	@XmlIDREF
	public JAXBElement<Object> createTClearanceBundle(Object value) {
		// Scoped to TClearance, so inside a clearance a bundle element is an ID reference resolved
		// to the matching object. Elsewhere the global declaration reads a full TBundle. The QName
		// is the same and the meaning depends on scope.
		return new JAXBElement<Object>(_Bundle_QNAME, Object.class, TClearance.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "configuration", scope = TClearance.class)
	@XmlIDREF
	public JAXBElement<Object> createTClearanceConfiguration(Object value) {
		// Inside TClearance, configuration is a reference by ID, unlike the global configuration
		// element that carries a whole TConfiguration.
		return new JAXBElement<Object>(_Configuration_QNAME, Object.class, TClearance.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/DART/FlashContainerV1", name = "paramSet", scope = TClearance.class)
	@XmlIDREF
	public JAXBElement<Object> createTClearanceParamSet(Object value) {
		// Inside TClearance, paramSet is a reference by ID; the global paramSet element carries a
		// whole TParamSet.
		return new JAXBElement<Object>(_ParamSet_QNAME, Object.class, TClearance.class, value);
	}

}
