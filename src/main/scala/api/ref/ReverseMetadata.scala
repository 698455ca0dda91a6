/*
 * Builds, for each action of the api.Metadata controller, a handler reference that pairs a call to
 * that action with a description of its route: controller and method name, parameter classes, HTTP
 * verb and path pattern. Each method gets the controller from the running application's global
 * settings, or from the default global when no application is running, so the calls also work
 * outside a started app. Methods take the same arguments as the actions they wrap and forward them
 * unchanged. Path patterns are joined to Routes.prefix, so the final paths follow whatever prefix
 * the router has.
 */
import models.UUID

package api.ref {
  /**
   * The class holds no state, so every method can be called in any order and as often as needed.
   */
  class ReverseMetadata {

    /**
     * The empty Seq means this action takes no route parameters, and the empty triple-quoted
     * string leaves the route's comment blank.
     */
    def getDefinitions(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Metadata]).getDefinitions(),
        HandlerDef(this, "api.Metadata", "getDefinitions", Seq(), "GET", """""", Routes.prefix + """api/metadata/definitions"""))
    }
    
    /**
     * The pattern .+ lets in_url span slashes, so a value such as a/b/c is captured whole rather
     * than only its first segment.
     */
    def getUrl(in_url:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Metadata]).getUrl(in_url), 
        HandlerDef(this, "api.Metadata", "getUrl", Seq(classOf[String]), "GET", """""", Routes.prefix + """api/metadata/url/$in_url<.+>"""))
    }
    
    /**
     * Unlike the other definition routes, this path is under admin/ rather than api/.
     */
    def deleteDefinition(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Metadata]).deleteDefinition(id), 
        HandlerDef(this, "api.Metadata", "deleteDefinition", Seq(classOf[UUID]), "DELETE", """""", Routes.prefix + """admin/metadata/definitions/$id<[^/]+>"""))
    }
    
    /**
     * The listed parameter classes must follow the action's argument order (key, value, count).
     * This route shares its path with search below and differs only by verb, GET here and POST
     * there.
     */
    def searchByKeyValue(mdkey:Option[String], mdvalue:Option[String], count:Int): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Metadata]).searchByKeyValue(mdkey, mdvalue, count), 
        HandlerDef(this, "api.Metadata", "searchByKeyValue", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """""", Routes.prefix + """api/metadata/search"""))
    }
    
    def addUserMetadata(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Metadata]).addUserMetadata(), 
        HandlerDef(this, "api.Metadata", "addUserMetadata", Seq(), "POST", """""", Routes.prefix + """api/metadata.jsonld"""))
    }
    
    def addDefinition(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Metadata]).addDefinition(), 
        HandlerDef(this, "api.Metadata", "addDefinition", Seq(), "POST", """""", Routes.prefix + """api/metadata/definitions"""))
    }
    
    /**
     * The id pattern [^/]+ matches one path segment, so a path like definitions/x/y does not
     * match.
     */
    def getDefinition(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Metadata]).getDefinition(id), 
        HandlerDef(this, "api.Metadata", "getDefinition", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/metadata/definitions/$id<[^/]+>"""))
    }
    
    def getDefinitionsDistinctName(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Metadata]).getDefinitionsDistinctName(), 
        HandlerDef(this, "api.Metadata", "getDefinitionsDistinctName", Seq(), "GET", """""", Routes.prefix + """api/metadata/distinctdefinitions"""))
    }
    
    def search(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Metadata]).search(), 
        HandlerDef(this, "api.Metadata", "search", Seq(), "POST", """""", Routes.prefix + """api/metadata/search"""))
    }
    
    def addDefinitionToSpace(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Metadata]).addDefinitionToSpace(id), 
        HandlerDef(this, "api.Metadata", "addDefinitionToSpace", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/spaces/$id<[^/]+>/metadata"""))
    }
    
    /**
     * This shares its path with getDefinition; PUT rather than GET picks this action, and spaceId
     * is passed in but is not part of the path.
     */
    def editDefinition(id:UUID, spaceId:Option[String]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Metadata]).editDefinition(id, spaceId), 
        HandlerDef(this, "api.Metadata", "editDefinition", Seq(classOf[UUID], classOf[Option[String]]), "PUT", """""", Routes.prefix + """api/metadata/definitions/$id<[^/]+>"""))
    }
    
    /**
     * This is the DELETE on a single id under api/metadata.jsonld, the path that addUserMetadata
     * posts to without an id.
     */
    def removeMetadata(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Metadata]).removeMetadata(id), 
        HandlerDef(this, "api.Metadata", "removeMetadata", Seq(classOf[UUID]), "DELETE", """""", Routes.prefix + """api/metadata.jsonld/$id<[^/]+>"""))
    }
    
  }

}
