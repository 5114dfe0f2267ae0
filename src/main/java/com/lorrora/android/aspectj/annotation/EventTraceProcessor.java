/*
 * An annotation processor that turns every method annotated with TraceEvent into AspectJ tracing
 * code. It writes three source files into a package derived from the annotated code: a class of
 * pointcut string constants, an interface with one callback per non-INIT event, and an @Aspect
 * class with a pointcut method and an @After advice per event. initPackage must run first, because
 * the static package and module names it sets are used for all generated type names.
 * buildExecutions then adds a constant and the aspect methods for each event. buildInterface fills
 * in the advice body and the interface. Non-INIT advice reads the join point's target and chosen
 * arguments and forwards them to the interface field, while INIT advice stores its first argument
 * into that field.
 */
package com.lorrora.android.aspectj.annotation;

import com.lorrora.android.aspectj.util.AspectjUtils;
import com.squareup.javapoet.AnnotationSpec;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.TypeMirror;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

public class EventTraceProcessor extends AbstractProcessor {
    /**
     * Static and set only while packageName is null or empty, so the first package found keeps its
     * value for every later round.
     */
    public static String packageName;
    public static String moduleName;

    Messager messager;

    private String genAspectjInterfaceClassName;
    private String genAspectjExecutionsClassName;

    /**
     * For example, "user" becomes "User"; null or empty input is returned unchanged.
     */
    private static String upperFirstChar(String name){
        if(name == null || name.length() < 1){return name;}
        return name.substring(0,1).toUpperCase()+name.substring(1, name.length());
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        messager = processingEnv.getMessager();
        Set<? extends Element> elementList = roundEnv.getElementsAnnotatedWith(TraceEvent.class);
        // Rounds with no annotated elements generate nothing.
        if(elementList == null || elementList.isEmpty()){
            return true;
        }
        // Must run before the class names below are built, since they all start with moduleName.
        initPackage(elementList);

        //模块名
        genAspectjInterfaceClassName = upperFirstChar(moduleName) + "AspectjGenInterface";
        // For example, a module name "user" gives "UserAspectjGenInterface",
        // "UserAspectjExecutions" and "UserGenTraceAspect".
        TypeSpec.Builder tracerInterfaceBuilder = TypeSpec.interfaceBuilder(genAspectjInterfaceClassName).addModifiers(Modifier.PUBLIC);

        genAspectjExecutionsClassName = upperFirstChar(moduleName) + "AspectjExecutions";
        TypeSpec.Builder tracerExecutionsBuilder = TypeSpec.classBuilder(genAspectjExecutionsClassName);
        tracerExecutionsBuilder.addModifiers(Modifier.PUBLIC);

        TypeSpec.Builder aspectjBuilder = TypeSpec.classBuilder(upperFirstChar(moduleName) + "GenTraceAspect");
        AnnotationSpec.Builder annotationSpec = AnnotationSpec.builder(Aspect.class);
        aspectjBuilder.addAnnotation(annotationSpec.build());
        aspectjBuilder.addModifiers(Modifier.PUBLIC);
        // The field is named "m" plus the interface name; the generated advice reads it, and INIT
        // advice assigns it.
        aspectjBuilder.addField(ClassName.get(packageName, genAspectjInterfaceClassName), "m" + genAspectjInterfaceClassName, Modifier.PROTECTED);

        for (Element element : elementList){
            // Only annotated methods are processed; any other annotated element is skipped.
            if(element instanceof ExecutableElement){
                ExecutableElement eventMethod = (ExecutableElement) element;
                buildExecutions(eventMethod, tracerExecutionsBuilder, tracerInterfaceBuilder, aspectjBuilder);
            }

        }
        tracerExecutionsBuilder.addJavadoc("Do not modify!!!\nAll these constants are generated automatically according to {@link com.lorrora.android.aspectj.annotation.TraceEvent}\n");
        tracerInterfaceBuilder.addJavadoc("Do not modify!!!\nAll these methods are generated automatically according to" +
                "{@link com.lorrora.android.aspectj.annotation.TraceEvent}\nand {@link com.lorrora.android.aspectj.annotation.TraceParamIndex}\n");

        aspectjBuilder.addJavadoc("Do not modify!!!\nAll these methods are generated automatically according to" +
                "{@link com.lorrora.android.aspectj.annotation.TraceEvent}\nand {@link com.lorrora.android.aspectj.annotation.TraceParamIndex}\n");
        // The files are written in this order; an IOException is printed, and the files after the
        // one that failed are not written.
        try {
            JavaFile.builder(packageName, tracerExecutionsBuilder.build())
                    .addFileComment("This codes are generated automatically. Do not modify!")
                    .indent("    ").build().writeTo(processingEnv.getFiler());
            JavaFile.builder(packageName, tracerInterfaceBuilder.build())
                    .addFileComment("This codes are generated automatically. Do not modify!")
                    .indent("    ").build().writeTo(processingEnv.getFiler());
            JavaFile.builder(packageName, aspectjBuilder.build())
                    .addFileComment("This codes are generated automatically. Do not modify!")
                    .indent("    ").build().writeTo(processingEnv.getFiler());
        } catch (IOException e){
            e.printStackTrace();
        }
        return true;
    }

    private void initPackage(Set<? extends Element> elementList){

        for (Element element : elementList){
            Element rootElement = element;
            // Walks up the enclosing elements from each annotated element until it reaches its
            // package.
            while (rootElement.getKind() != ElementKind.PACKAGE){
                rootElement = rootElement.getEnclosingElement();
                if(rootElement.getKind() == ElementKind.PACKAGE && (packageName == null || packageName.isEmpty())) {
                    String fullPackageName = rootElement.asType().toString();
                    String[] names = fullPackageName.split("\\.");
                    // For example, "com.a.b.user" (four segments) is used whole, with module
                    // "user"; "com.a.b.c.d.e" is cut to "com.a.b.c", with module "c".
                    if (names.length <= 4 && names.length >= 1) {
                        packageName = fullPackageName;
                        moduleName = names[names.length - 1];
                    } else if (names.length >= 1) {
                        packageName = names[0] + "." + names[1] + "." + names[2] + "." + names[3];
                        moduleName = names[3];
                    }
                }
            }
        }

    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        LinkedHashSet<String> supportAnnotations = new LinkedHashSet<>();
        supportAnnotations.add(TraceEvent.class.getCanonicalName());
        return supportAnnotations;
    }

    private void buildExecutions(ExecutableElement element, TypeSpec.Builder executionsBuilder, TypeSpec.Builder interfaceBuilder, TypeSpec.Builder aspectBuilder){
        Element eventRoot = element.getEnclosingElement();

        // Holds the enclosing types from innermost to outermost; the loop below stops at the type
        // whose parent is a package.
        ArrayList<Element> eventRootEnclosingClasses = new ArrayList<>(3);
        eventRootEnclosingClasses.add(eventRoot);

        while (true){
            if(eventRoot.getEnclosingElement().getKind() == ElementKind.PACKAGE){
                break;
            }
            eventRoot = eventRoot.getEnclosingElement();
            eventRootEnclosingClasses.add(eventRoot);
        }

        String eventPackage = eventRoot.getEnclosingElement().asType().toString();
        StringBuilder classBuilder = new StringBuilder();
        // Builds the names outer to inner, for example "Outer.Inner" for a method in a nested
        // class.
        for (int i = eventRootEnclosingClasses.size() - 1; i >= 0; i--) {
            classBuilder.append(eventRootEnclosingClasses.get(i).getSimpleName().toString());
            if (i > 0) {
                classBuilder.append(".");
            }
        }

        String eventClass = classBuilder.toString();
        String eventMethod = element.getSimpleName().toString();

        // For class "MainActivity" and method "onClick", this gives the field
        // POINT_MAINACTIVITY_ONCLICK with the value "execution(* *..MainActivity.onClick(..))",
        // which matches that method name with any arguments in a class of that name in any
        // package.
        String poinctcutStaticField = "POINT_" + eventClass.toUpperCase().replace(".", "_") + "_" + eventMethod.toUpperCase();
        String pointcutBody = "execution(* *.." + eventClass + "." + eventMethod + "(..))";

        String javadoc = String.format("{@link %1$s.%2$s#%3$s}\n%4$s\n",
                eventPackage, eventClass, eventMethod,
                element.getAnnotation(TraceEvent.class).value());

        FieldSpec.Builder pointBuilder = FieldSpec.builder(String.class, poinctcutStaticField);

        pointBuilder.addModifiers(Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL).initializer("$S", pointcutBody)
                .addJavadoc(javadoc);
        executionsBuilder.addField(pointBuilder.build());
        AnnotationSpec.Builder pointcutAnnotation = AnnotationSpec.builder(Pointcut.class);
        // The pointcut value refers to the constant through the executions class type, so the
        // generated aspect imports that class instead of copying the string.
        pointcutAnnotation.addMember("value", "$T." + poinctcutStaticField, ClassName.get(packageName, genAspectjExecutionsClassName));

        // For example, "MainActivityOnClick", which gives pointMainActivityOnClick and
        // afterMainActivityOnClick, with @After("pointMainActivityOnClick()") linking the two.
        String methodName = upperFirstChar(eventClass.replace(".", "")) + upperFirstChar(eventMethod);
        String pointMethodName = "point" + methodName;
        MethodSpec.Builder pointMethodBuilder = MethodSpec.methodBuilder(pointMethodName).addModifiers(Modifier.PUBLIC).addAnnotation(pointcutAnnotation.build())
                .addJavadoc(javadoc);
        AnnotationSpec.Builder afterAnnotation = AnnotationSpec.builder(After.class);
        afterAnnotation.addMember("value", "$S", pointMethodName + "()");
        MethodSpec.Builder afterMethodBuilder = MethodSpec.methodBuilder("after" + methodName).addModifiers(Modifier.PUBLIC).addParameter(TypeName.get(JoinPoint.class), "joinPoint")
                .addAnnotation(afterAnnotation.build()).addJavadoc(javadoc);

        aspectBuilder.addMethod(pointMethodBuilder.build());
        // buildInterface writes the advice body into afterMethodBuilder, so this call must come
        // before the builder is built and added below.
        buildInterface(element, interfaceBuilder, eventRootEnclosingClasses, afterMethodBuilder, javadoc);

        aspectBuilder.addMethod(afterMethodBuilder.build());

    }

    private void buildInterface(ExecutableElement element, TypeSpec.Builder interfaceBuilder, ArrayList<Element> roots, MethodSpec.Builder afterMethod, String javadoc){

        List<? extends VariableElement> params = element.getParameters();
        List<ParamEntity> interPars = new ArrayList<>(5);
        // The first entry is always the join point's target; the others come only from parameters
        // marked with TraceParamIndex.
        interPars.add(new ParamEntity(TypeName.OBJECT, "target", 0));

        if(params != null){
            for (VariableElement param : params){
                TraceParamIndex traceParamIndex = param.getAnnotation(TraceParamIndex.class);
                if(traceParamIndex == null){continue;}
                // The annotation value, not the parameter's position, is the index used to read
                // the argument from the join point.
                interPars.add(new ParamEntity(param.asType(), param.getSimpleName().toString(), traceParamIndex.value()));
            }
        }

        // For example, "onEvent" + "MainActivity" + "OnClick" gives onEventMainActivityOnClick;
        // nested classes are joined outer to inner with no separator.
        StringBuilder methodNameBuilder = new StringBuilder("onEvent");
        if(roots != null && !roots.isEmpty()){
            for(int i = roots.size() - 1; i >= 0; i--){
                methodNameBuilder.append(roots.get(i).getSimpleName().toString());
            }
        }

        String eventMethodName = element.getSimpleName().toString();
        String upperEventMethodName = eventMethodName.substring(0,1).toUpperCase();
        String followMethodName = eventMethodName.substring(1);

        methodNameBuilder.append(upperEventMethodName).append(followMethodName);

        MethodSpec.Builder interMethod = MethodSpec.methodBuilder(methodNameBuilder.toString()).addModifiers(Modifier.PUBLIC, Modifier.ABSTRACT).addJavadoc(javadoc);

        afterMethod.beginControlFlow("try");
        // Non-INIT advice returns at once while no interface has been stored.
        if(element.getAnnotation(TraceEvent.class).type() != TraceEventType.INIT) {
            afterMethod.beginControlFlow("if (m" + genAspectjInterfaceClassName + " == null)");
            afterMethod.addStatement("return");
            afterMethod.endControlFlow();
        }
        List<String> callParas = new ArrayList<>();
        for (int i = 0, size = interPars.size(); i < size; i++){
            ParamEntity entity = interPars.get(i);
            interMethod.addParameter(entity.typeName, entity.paramName);
            callParas.add(entity.paramName);

            // For the first entry, non-INIT advice declares a local from joinPoint.getTarget(),
            // while INIT advice casts the traced method's first argument to the generated
            // interface and stores it in the field.
            if(i == 0){
                if(element.getAnnotation(TraceEvent.class).type() != TraceEventType.INIT) {
                    afterMethod.addStatement("$T $L = joinPoint.getTarget()", ClassName.get(Object.class), entity.paramName);
                } else{
                    afterMethod.addStatement("m" + genAspectjInterfaceClassName + " = ($T) joinPoint.getArgs()[0]", ClassName.get(packageName, genAspectjInterfaceClassName));
                }
            } else if(ClassName.get(String.class).equals(entity.typeName)){
                afterMethod.addStatement("$T $L = $T.getStringParamsOfIndex(joinPoint, $L)", entity.typeName, entity.paramName, ClassName.get(AspectjUtils.class), entity.paramIndex);
            } else if(entity.typeName == TypeName.INT){
                afterMethod.addStatement("$T $L = $T.getIntParamsOfIndex(joinPoint, $L)", entity.typeName, entity.paramName, ClassName.get(AspectjUtils.class), entity.paramIndex);
            } else{
                afterMethod.addStatement("$T $L = ($T)$T.getParamsOfIndex(joinPoint, $L)", entity.typeName, entity.paramName, entity.typeName, ClassName.get(AspectjUtils.class), entity.paramIndex);
            }
        }
        // INIT events add no interface method and no call, so their advice only stores the field.
        if(element.getAnnotation(TraceEvent.class).type() != TraceEventType.INIT) {
            interfaceBuilder.addMethod(interMethod.build());
            // For example, "mUserAspectjGenInterface.onEventMainActivityOnClick(target, phone)",
            // with the arguments in the same order as the interface parameters.
            StringBuilder callInterface = new StringBuilder("m" + genAspectjInterfaceClassName + "." + methodNameBuilder + "(");
            for (int i = 0, size = callParas.size(); i < size; i++) {
                callInterface.append(callParas.get(i));
                if (i != size - 1) {
                    callInterface.append(", ");
                }
            }
            callInterface.append(")");
            afterMethod.addStatement(callInterface.toString());
        }
        // The whole advice body is wrapped in a try that catches Throwable and prints it, so an
        // error in tracing is printed instead of being thrown to the traced method's caller.
        afterMethod.nextControlFlow("catch ($T t)", Throwable.class)
                .addStatement("t.printStackTrace()")
                .endControlFlow();
    }

    /**
     * Pairs one interface parameter's type and name with the join-point argument index it is read
     * from; the second constructor converts a TypeMirror to a TypeName.
     */
    private static class ParamEntity{
        TypeName typeName;
        String paramName;
        int paramIndex;

        ParamEntity(TypeName typeName, String paramName, int paramIndex){
            this.typeName = typeName;
            this.paramName = paramName;
            this.paramIndex = paramIndex;
        }

        ParamEntity(TypeMirror typeMirror, String paramName, int paramIndex){
            this.typeName = TypeName.get(typeMirror);
            this.paramName = paramName;
            this.paramIndex = paramIndex;
        }
    }
}
